package app.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import component.DatabaseAttachment;
import component.DatabaseCarousel;
import component.DatabaseCarouselWithRelated;
import component.DatabaseChoice;
import conversation.ConversationEntry;
import conversation.ConversationEntryData;
import conversation.ConversationEntryError;
import conversation.ConversationRecord;
import conversation.Participant2;
import conversation.converters.ConversationEntryStatusConverter;
import messaging.entry.DatabaseEntriesWithRelated;
import messaging.entry.DatabaseRoutingResult;
import messaging.entry.DatabaseRoutingWorkResult;
import messaging.entry.DatabaseUnknownEntry;
import form.DatabaseInput;
import conversation.model.DatabaseMessageWithRelated;
import app.conversation.update.ConversationInboundHighWatermarkUpdate;
import app.conversation.update.ConversationDorveNoSubmissionUpdate;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;

import o4.i_2;
import o4.j_2;
import o4.r_2;
import o4.u_2;
import o4.x_2;

/**
 * Loads conversation entries and the rows related to them. Every loader here fills a map whose
 * keys the caller has already placed. It binds those keys into one IN query and writes results
 * back under the matching keys, so keys with no matching rows keep their earlier value.
 */
public final class ConversationDaoImpl extends ConversationDao {
  private final r_2 __db;
  private final j_2<ConversationRecord> __insertAdapterOfConversationRecord;
  private final i_2<ConversationRecord> __adapterOfConversationRecord;
  private final i_2<ConversationRecord> __secondAdapterOfConversationRecord;
  private final i_2<ConversationInboundHighWatermarkUpdate> __adapterOfInboundHighWatermarkUpdate;
  private final i_2<ConversationDorveNoSubmissionUpdate> __adapterOfDorveNoSubmissionUpdate;
  private final x_2 __statement;
  private final x_2 __secondStatement;

  /**
   * Appends each attachment row to the list already stored under its parentEntryId. The caller
   * must pre-fill every key with a non-null list, because a row whose key maps to null is dropped.
   */
  private void loadAttachments(final ArrayMap<String, ArrayList<DatabaseAttachment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Key sets above 999 are fetched in batches through the chunk helper.
    if (_map.size() > 999) {
      s4.d_2.a(_map, true, map -> loadAttachmentsChunk(map));
      return;
    }
    final StringBuilder _stringBuilder = s4.e_2.b();
    _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    s4.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No parameters come before the IN list, so the count is just the number of keys; for 3 keys
    // the statement has 3 parameters, bound at 1, 2 and 3.
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.c(_sql, _argCount);
    // Statement parameters are 1-based.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.B(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = s4.b_2.e(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = s4.a_2.d(_cursor, "parentEntryId");
      // Without a parentEntryId column no row can be matched to a key, so the map is left as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseAttachment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DatabaseAttachment _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(0);
          final String _tmpName;
          _tmpName = _cursor.getString(1);
          final String _tmpMimeType;
          _tmpMimeType = _cursor.getString(2);
          final String _tmpUrl;
          // url is the only nullable column here; the other four are read as strings directly.
          if (_cursor.isNull(3)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(3);
          }
          final String _tmpParentEntryId;
          _tmpParentEntryId = _cursor.getString(4);
          _item_1 = new DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * These wrappers return Unit so they can be passed as Kotlin lambdas to the chunk helper. They
   * only forward the map they are given.
   */
  private Unit loadOptionItemsChunk(final ArrayMap map) {
    loadOptionItems(map);
    return Unit.INSTANCE;
  }

  /**
   * Replaces the value under each parentEntryId with a carousel holding its choices and
   * attachments. Keys with no carousel row keep whatever value they had.
   */
  private void loadCarousels(
      final ArrayMap<String, DatabaseCarouselWithRelated> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      s4.d_2.a(_map, false, map -> loadCarouselsChunk(map));
      return;
    }
    final StringBuilder _stringBuilder = s4.e_2.b();
    _stringBuilder.append("SELECT `parentEntryId` FROM `DatabaseCarousel` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    s4.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.c(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.B(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = s4.b_2.e(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = s4.a_2.d(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // First pass collects the keys of related rows, second pass builds the results.
      final ArrayMap<String, ArrayList<DatabaseChoice>> _collectionchoices = new ArrayMap<String, ArrayList<DatabaseChoice>>();
      final ArrayMap<String, ArrayList<DatabaseAttachment>> _collectionattachments = new ArrayMap<String, ArrayList<DatabaseAttachment>>();
      while (_cursor.moveToNext()) {
        // Only one column is selected, so index 0 is parentEntryId.
        final String _tmpKey = _cursor.getString(0);
        // Each key gets an empty list before the child loaders run. A carousel with no choices or
        // attachments therefore gets empty lists rather than null, and the child loaders always
        // find a list to append to.
        if (!_collectionchoices.containsKey(_tmpKey)) {
          _collectionchoices.put(_tmpKey, new ArrayList<DatabaseChoice>());
        }
        final String _tmpKey_1 = _cursor.getString(0);
        if (!_collectionattachments.containsKey(_tmpKey_1)) {
          _collectionattachments.put(_tmpKey_1, new ArrayList<DatabaseAttachment>());
        }
      }
      // Rewinds to before the first row so the second pass sees every row again. Removing this
      // would leave the second loop with nothing to read.
      _cursor.moveToPosition(-1);
      // Child rows must be loaded before the second pass, which reads the filled lists.
      loadItemsWithInteractions(_collectionchoices);
      loadAttachments(_collectionattachments);
      while (_cursor.moveToNext()) {
        final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
        // Only keys the caller asked for are written back; map size stays unchanged.
        if (_map.containsKey(_tmpKey_2)) {
          final DatabaseCarouselWithRelated _item_1;
          final DatabaseCarousel _tmpCarousel;
          final String _tmpParentEntryId;
          _tmpParentEntryId = _cursor.getString(0);
          _tmpCarousel = new DatabaseCarousel(_tmpParentEntryId);
          final ArrayList<DatabaseChoice> _tmpChoicesCollection;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(0);
          _tmpChoicesCollection = _collectionchoices.get(_tmpKey_3);
          final ArrayList<DatabaseAttachment> _tmpAttachmentsCollection;
          final String _tmpKey_4;
          _tmpKey_4 = _cursor.getString(0);
          _tmpAttachmentsCollection = _collectionattachments.get(_tmpKey_4);
          _item_1 = new DatabaseCarouselWithRelated(_tmpCarousel,_tmpChoicesCollection,_tmpAttachmentsCollection);
          _map.put(_tmpKey_2, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private Unit loadOptionsByItemRefChunk(final LongSparseArray map) {
    loadOptionsByItemRef(map);
    return Unit.INSTANCE;
  }

  /**
   * Fills the value under each entry identifier with the entry and its related rows. The results
   * are keyed by identifier (column 2), while most relations are keyed by entryId (column 7).
   */
  private void loadConversationEntries(
      final ArrayMap<String, ConversationEntryData> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      s4.d_2.a(_map, false, map -> loadConversationEntriesChunk(map));
      return;
    }
    final StringBuilder _stringBuilder = s4.e_2.b();
    // Column order fixes the indices read below: 0 senderDisplayName, 1 conversationId, 2
    // identifier, 3 entryType, 4 transcriptedTimestamp, 5 timestamp, 6 status, 7 entryId, 8
    // isDirty, 9 errorMessage, 10 errorCode.
    _stringBuilder.append("SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry` WHERE `identifier` IN (");
    final int _inputSize = __mapKeySet.size();
    s4.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.c(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.B(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = s4.b_2.e(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = s4.a_2.d(_cursor, "identifier");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<String, Participant2> _collectionparticipant = new ArrayMap<String, Participant2>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionmessageWithRelated = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>> _collectionparticipantChanges = new ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionreplyMessage = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionreplyMessage_1 = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, DatabaseRoutingResult> _collectionroutingResult = new ArrayMap<String, DatabaseRoutingResult>();
      final ArrayMap<String, DatabaseRoutingWorkResult> _collectionroutingWorkResult = new ArrayMap<String, DatabaseRoutingWorkResult>();
      final ArrayMap<String, DatabaseUnknownEntry> _collectionunknownEntry = new ArrayMap<String, DatabaseUnknownEntry>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(7);
        // Single-valued relations start as null. An entry with no related row keeps null for that
        // field.
        _collectionparticipant.put(_tmpKey, null);
        final String _tmpKey_1 = _cursor.getString(7);
        _collectionmessageWithRelated.put(_tmpKey_1, null);
        final String _tmpKey_2 = _cursor.getString(7);
        // Participant changes start as an empty list, so an entry without changes gets an empty
        // list, not null.
        if (!_collectionparticipantChanges.containsKey(_tmpKey_2)) {
          _collectionparticipantChanges.put(_tmpKey_2, new ArrayList<DatabaseEntriesWithRelated>());
        }
        final String _tmpKey_3 = _cursor.getString(7);
        _collectionreplyMessage.put(_tmpKey_3, null);
        // The second reply-message map is keyed by identifier, not entryId. It feeds the
        // originalReplyMessage slot, while the first map feeds replyMessage.
        final String _tmpKey_4 = _cursor.getString(2);
        _collectionreplyMessage_1.put(_tmpKey_4, null);
        final String _tmpKey_5 = _cursor.getString(7);
        _collectionroutingResult.put(_tmpKey_5, null);
        final String _tmpKey_6 = _cursor.getString(7);
        _collectionroutingWorkResult.put(_tmpKey_6, null);
        final String _tmpKey_7 = _cursor.getString(7);
        _collectionunknownEntry.put(_tmpKey_7, null);
      }
      // Rewind so the build pass starts from the first row. All relation loaders must finish
      // before it.
      _cursor.moveToPosition(-1);
      loadParticipantsByEntryId(_collectionparticipant);
      loadMessages(_collectionmessageWithRelated);
      loadParticipantChanges(_collectionparticipantChanges);
      loadReplyMessages(_collectionreplyMessage);
      loadReplyMessages(_collectionreplyMessage_1);
      loadRoutingResults(_collectionroutingResult);
      loadRoutingWorkResults(_collectionroutingWorkResult);
      loadUnknownEntries(_collectionunknownEntry);
      while (_cursor.moveToNext()) {
        final String _tmpKey_8 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_8)) {
          final ConversationEntryData _item_1;
          final ConversationEntry _tmpConversationEntry;
          final String _tmpSenderDisplayName;
          _tmpSenderDisplayName = _cursor.getString(0);
          final UUID _tmpConversationId;
          // conversationId is stored as a blob and decoded into a UUID.
          _tmpConversationId = s4.h_2.a(_cursor.getBlob(1));
          final String _tmpIdentifier;
          _tmpIdentifier = _cursor.getString(2);
          final ConversationEntryType _tmpEntryType;
          _tmpEntryType = toConversationEntryType(_cursor.getString(3));
          final Long _tmpTranscriptedTimestamp;
          if (_cursor.isNull(4)) {
            _tmpTranscriptedTimestamp = null;
          } else {
            _tmpTranscriptedTimestamp = _cursor.getLong(4);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(5);
          final int _tmp;
          _tmp = _cursor.getInt(6);
          final ConversationEntryStatus _tmpStatus;
          _tmpStatus = ConversationEntryStatusConverter.toStatus(_tmp);
          final String _tmpEntryId;
          _tmpEntryId = _cursor.getString(7);
          final boolean _tmpIsDirty;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(8);
          // isDirty is stored as an integer; any non-zero value reads as true.
          _tmpIsDirty = _tmp_1 != 0;
          final ConversationEntryError _tmpError;
          // The error object is null only when both message and code are null. If either is
          // present, an error is built and the missing part stays null; for example a code of 500
          // with no message gives an error whose message is null.
          if (_cursor.isNull(9) && _cursor.isNull(10)) {
            _tmpError = null;
          } else {
            final String _tmpMessage;
            if (_cursor.isNull(9)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(9);
            }
            final Integer _tmpCode;
            if (_cursor.isNull(10)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(10);
            }
            _tmpError = new ConversationEntryError(_tmpMessage,_tmpCode);
          }
          _tmpConversationEntry = new ConversationEntry(_tmpSenderDisplayName,_tmpConversationId,_tmpIdentifier,_tmpEntryType,_tmpTranscriptedTimestamp,_tmpTimestamp,_tmpStatus,_tmpError,_tmpEntryId,_tmpIsDirty);
          final Participant2 _tmpParticipant;
          final String _tmpKey_9;
          _tmpKey_9 = _cursor.getString(7);
          _tmpParticipant = _collectionparticipant.get(_tmpKey_9);
          final DatabaseMessageWithRelated _tmpMessageWithRelated;
          final String _tmpKey_10;
          _tmpKey_10 = _cursor.getString(7);
          _tmpMessageWithRelated = _collectionmessageWithRelated.get(_tmpKey_10);
          final ArrayList<DatabaseEntriesWithRelated> _tmpParticipantChangesCollection;
          final String _tmpKey_11;
          _tmpKey_11 = _cursor.getString(7);
          _tmpParticipantChangesCollection = _collectionparticipantChanges.get(_tmpKey_11);
          final DatabaseMessageWithRelated _tmpReplyMessage;
          final String _tmpKey_12;
          _tmpKey_12 = _cursor.getString(7);
          _tmpReplyMessage = _collectionreplyMessage.get(_tmpKey_12);
          final DatabaseMessageWithRelated _tmpOriginalReplyMessage;
          final String _tmpKey_13;
          _tmpKey_13 = _cursor.getString(2);
          _tmpOriginalReplyMessage = _collectionreplyMessage_1.get(_tmpKey_13);
          final DatabaseRoutingResult _tmpRoutingResult;
          final String _tmpKey_14;
          _tmpKey_14 = _cursor.getString(7);
          _tmpRoutingResult = _collectionroutingResult.get(_tmpKey_14);
          final DatabaseRoutingWorkResult _tmpRoutingWorkResult;
          final String _tmpKey_15;
          _tmpKey_15 = _cursor.getString(7);
          _tmpRoutingWorkResult = _collectionroutingWorkResult.get(_tmpKey_15);
          final DatabaseUnknownEntry _tmpUnknownEntry;
          final String _tmpKey_16;
          _tmpKey_16 = _cursor.getString(7);
          _tmpUnknownEntry = _collectionunknownEntry.get(_tmpKey_16);
          _item_1 = new ConversationEntryData(_tmpConversationEntry,_tmpParticipant,_tmpMessageWithRelated,_tmpParticipantChangesCollection,_tmpReplyMessage,_tmpOriginalReplyMessage,_tmpRoutingResult,_tmpRoutingWorkResult,_tmpUnknownEntry);
          // If several rows share an identifier, each put overwrites the last, so the final row
          // read wins.
          _map.put(_tmpKey_8, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private Unit loadOptionsByParentSectionChunk(final LongSparseArray map) {
    loadOptionsByParentSection(map);
    return Unit.INSTANCE;
  }

  /**
   * Same as the identifier loader, but keyed by transcriptedTimestamp. The keys are bound as longs
   * taken from the sparse array in index order.
   */
  private void loadEntriesByTimestamp(LongSparseArray<ConversationEntryData> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      s4.d_2.b(_map, false, map -> loadEntriesByTimestampChunk(map));
      return;
    }
    final StringBuilder _stringBuilder = s4.e_2.b();
    _stringBuilder.append("SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry` WHERE `transcriptedTimestamp` IN (");
    final int _inputSize = _map.size();
    s4.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.c(_sql, _argCount);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.W(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = s4.b_2.e(__db, _stmt, true, null);
    try {
      // Only the match column is looked up by name. The other columns are read by fixed position.
      final int _itemKeyIndex = s4.a_2.d(_cursor, "transcriptedTimestamp");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<String, Participant2> _collectionparticipant = new ArrayMap<String, Participant2>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionmessageWithRelated = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>> _collectionparticipantChanges = new ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionreplyMessage = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionreplyMessage_1 = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, DatabaseRoutingResult> _collectionroutingResult = new ArrayMap<String, DatabaseRoutingResult>();
      final ArrayMap<String, DatabaseRoutingWorkResult> _collectionroutingWorkResult = new ArrayMap<String, DatabaseRoutingWorkResult>();
      final ArrayMap<String, DatabaseUnknownEntry> _collectionunknownEntry = new ArrayMap<String, DatabaseUnknownEntry>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(7);
        _collectionparticipant.put(_tmpKey, null);
        final String _tmpKey_1 = _cursor.getString(7);
        _collectionmessageWithRelated.put(_tmpKey_1, null);
        final String _tmpKey_2 = _cursor.getString(7);
        if (!_collectionparticipantChanges.containsKey(_tmpKey_2)) {
          _collectionparticipantChanges.put(_tmpKey_2, new ArrayList<DatabaseEntriesWithRelated>());
        }
        final String _tmpKey_3 = _cursor.getString(7);
        _collectionreplyMessage.put(_tmpKey_3, null);
        final String _tmpKey_4 = _cursor.getString(2);
        _collectionreplyMessage_1.put(_tmpKey_4, null);
        final String _tmpKey_5 = _cursor.getString(7);
        _collectionroutingResult.put(_tmpKey_5, null);
        final String _tmpKey_6 = _cursor.getString(7);
        _collectionroutingWorkResult.put(_tmpKey_6, null);
        final String _tmpKey_7 = _cursor.getString(7);
        _collectionunknownEntry.put(_tmpKey_7, null);
      }
      _cursor.moveToPosition(-1);
      loadParticipantsByEntryId(_collectionparticipant);
      loadMessages(_collectionmessageWithRelated);
      loadParticipantChanges(_collectionparticipantChanges);
      loadReplyMessages(_collectionreplyMessage);
      loadReplyMessages(_collectionreplyMessage_1);
      loadRoutingResults(_collectionroutingResult);
      loadRoutingWorkResults(_collectionroutingWorkResult);
      loadUnknownEntries(_collectionunknownEntry);
      while (_cursor.moveToNext()) {
        final Long _tmpKey_8;
        // An entry with a null transcriptedTimestamp cannot match any key, so it is skipped. In
        // SQL, NULL IN (...) is never true, so such rows are not expected from this query anyway.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = _cursor.getLong(_itemKeyIndex);
        }
        if (_tmpKey_8 != null) {
          // The boxed key is unboxed for the lookup. This is safe only because the null check
          // above has already passed.
          if (_map.containsKey(_tmpKey_8)) {
            final ConversationEntryData _item_1;
            final ConversationEntry _tmpConversationEntry;
            final String _tmpSenderDisplayName;
            _tmpSenderDisplayName = _cursor.getString(0);
            final UUID _tmpConversationId;
            _tmpConversationId = s4.h_2.a(_cursor.getBlob(1));
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(2);
            final ConversationEntryType _tmpEntryType;
            _tmpEntryType = toConversationEntryType(_cursor.getString(3));
            final Long _tmpTranscriptedTimestamp;
            if (_cursor.isNull(4)) {
              _tmpTranscriptedTimestamp = null;
            } else {
              _tmpTranscriptedTimestamp = _cursor.getLong(4);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(5);
            final int _tmp;
            _tmp = _cursor.getInt(6);
            final ConversationEntryStatus _tmpStatus;
            _tmpStatus = ConversationEntryStatusConverter.toStatus(_tmp);
            final String _tmpEntryId;
            _tmpEntryId = _cursor.getString(7);
            final boolean _tmpIsDirty;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(8);
            _tmpIsDirty = _tmp_1 != 0;
            final ConversationEntryError _tmpError;
            if (_cursor.isNull(9) && _cursor.isNull(10)) {
              _tmpError = null;
            } else {
              final String _tmpMessage;
              if (_cursor.isNull(9)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(9);
              }
              final Integer _tmpCode;
              if (_cursor.isNull(10)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getInt(10);
              }
              _tmpError = new ConversationEntryError(_tmpMessage,_tmpCode);
            }
            _tmpConversationEntry = new ConversationEntry(_tmpSenderDisplayName,_tmpConversationId,_tmpIdentifier,_tmpEntryType,_tmpTranscriptedTimestamp,_tmpTimestamp,_tmpStatus,_tmpError,_tmpEntryId,_tmpIsDirty);
            final Participant2 _tmpParticipant;
            final String _tmpKey_9;
            _tmpKey_9 = _cursor.getString(7);
            _tmpParticipant = _collectionparticipant.get(_tmpKey_9);
            final DatabaseMessageWithRelated _tmpMessageWithRelated;
            final String _tmpKey_10;
            _tmpKey_10 = _cursor.getString(7);
            _tmpMessageWithRelated = _collectionmessageWithRelated.get(_tmpKey_10);
            final ArrayList<DatabaseEntriesWithRelated> _tmpParticipantChangesCollection;
            final String _tmpKey_11;
            _tmpKey_11 = _cursor.getString(7);
            _tmpParticipantChangesCollection = _collectionparticipantChanges.get(_tmpKey_11);
            final DatabaseMessageWithRelated _tmpReplyMessage;
            final String _tmpKey_12;
            _tmpKey_12 = _cursor.getString(7);
            _tmpReplyMessage = _collectionreplyMessage.get(_tmpKey_12);
            final DatabaseMessageWithRelated _tmpOriginalReplyMessage;
            final String _tmpKey_13;
            _tmpKey_13 = _cursor.getString(2);
            _tmpOriginalReplyMessage = _collectionreplyMessage_1.get(_tmpKey_13);
            final DatabaseRoutingResult _tmpRoutingResult;
            final String _tmpKey_14;
            _tmpKey_14 = _cursor.getString(7);
            _tmpRoutingResult = _collectionroutingResult.get(_tmpKey_14);
            final DatabaseRoutingWorkResult _tmpRoutingWorkResult;
            final String _tmpKey_15;
            _tmpKey_15 = _cursor.getString(7);
            _tmpRoutingWorkResult = _collectionroutingWorkResult.get(_tmpKey_15);
            final DatabaseUnknownEntry _tmpUnknownEntry;
            final String _tmpKey_16;
            _tmpKey_16 = _cursor.getString(7);
            _tmpUnknownEntry = _collectionunknownEntry.get(_tmpKey_16);
            _item_1 = new ConversationEntryData(_tmpConversationEntry,_tmpParticipant,_tmpMessageWithRelated,_tmpParticipantChangesCollection,_tmpReplyMessage,_tmpOriginalReplyMessage,_tmpRoutingResult,_tmpRoutingWorkResult,_tmpUnknownEntry);
            // As with identifiers, the last row with a given timestamp wins.
            _map.put(_tmpKey_8, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private Unit loadOptionsBySelectionIdChunk(final LongSparseArray map) {
    loadOptionsBySelectionId(map);
    return Unit.INSTANCE;
  }

  /**
   * Collects every entry linked to each conversation through the DatabaseActiveParticipant
   * junction. Rows are appended to the list already stored under that conversation's id bytes. The
   * caller must pre-fill each key with a non-null list; rows for a key mapped to null are dropped.
   */
  private void loadEntriesByParticipant(
      final ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      s4.d_2.a(_map, true, map -> loadEntriesByParticipantChunk(map));
      return;
    }
    final StringBuilder _stringBuilder = s4.e_2.b();
    // The extra last column, index 11, is the junction's conversationId. It is the key each row is
    // grouped under, and it is read by position, so no column lookup by name is needed.
    _stringBuilder.append("SELECT `DatabaseConversationEntry`.`senderDisplayName` AS `senderDisplayName`,`DatabaseConversationEntry`.`conversationId` AS `conversationId`,`DatabaseConversationEntry`.`identifier` AS `identifier`,`DatabaseConversationEntry`.`entryType` AS `entryType`,`DatabaseConversationEntry`.`transcriptedTimestamp` AS `transcriptedTimestamp`,`DatabaseConversationEntry`.`timestamp` AS `timestamp`,`DatabaseConversationEntry`.`status` AS `status`,`DatabaseConversationEntry`.`entryId` AS `entryId`,`DatabaseConversationEntry`.`isDirty` AS `isDirty`,`DatabaseConversationEntry`.`errorMessage` AS `errorMessage`,`DatabaseConversationEntry`.`errorCode` AS `errorCode`,_junction.`conversationId` FROM `DatabaseActiveParticipant` AS _junction INNER JOIN `DatabaseConversationEntry` ON (_junction.`entryId` = `DatabaseConversationEntry`.`entryId`) WHERE _junction.`conversationId` IN (");
    final int _inputSize = __mapKeySet.size();
    s4.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.c(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // array() binds the whole backing array and ignores position and limit. Each key must
      // therefore be an array-backed buffer that wraps exactly the stored id bytes.
      _stmt.e0(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = s4.b_2.e(__db, _stmt, true, null);
    try {
      final ArrayMap<String, Participant2> _collectionparticipant = new ArrayMap<String, Participant2>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionmessageWithRelated = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>> _collectionparticipantChanges = new ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionreplyMessage = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionreplyMessage_1 = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, DatabaseRoutingResult> _collectionroutingResult = new ArrayMap<String, DatabaseRoutingResult>();
      final ArrayMap<String, DatabaseRoutingWorkResult> _collectionroutingWorkResult = new ArrayMap<String, DatabaseRoutingWorkResult>();
      final ArrayMap<String, DatabaseUnknownEntry> _collectionunknownEntry = new ArrayMap<String, DatabaseUnknownEntry>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(7);
        _collectionparticipant.put(_tmpKey, null);
        final String _tmpKey_1 = _cursor.getString(7);
        _collectionmessageWithRelated.put(_tmpKey_1, null);
        final String _tmpKey_2 = _cursor.getString(7);
        if (!_collectionparticipantChanges.containsKey(_tmpKey_2)) {
          _collectionparticipantChanges.put(_tmpKey_2, new ArrayList<DatabaseEntriesWithRelated>());
        }
        final String _tmpKey_3 = _cursor.getString(7);
        _collectionreplyMessage.put(_tmpKey_3, null);
        final String _tmpKey_4 = _cursor.getString(2);
        _collectionreplyMessage_1.put(_tmpKey_4, null);
        final String _tmpKey_5 = _cursor.getString(7);
        _collectionroutingResult.put(_tmpKey_5, null);
        final String _tmpKey_6 = _cursor.getString(7);
        _collectionroutingWorkResult.put(_tmpKey_6, null);
        final String _tmpKey_7 = _cursor.getString(7);
        _collectionunknownEntry.put(_tmpKey_7, null);
      }
      _cursor.moveToPosition(-1);
      loadParticipantsByEntryId(_collectionparticipant);
      loadMessages(_collectionmessageWithRelated);
      loadParticipantChanges(_collectionparticipantChanges);
      loadReplyMessages(_collectionreplyMessage);
      loadReplyMessages(_collectionreplyMessage_1);
      loadRoutingResults(_collectionroutingResult);
      loadRoutingWorkResults(_collectionroutingWorkResult);
      loadUnknownEntries(_collectionunknownEntry);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_8;
        // ByteBuffer equality and hashing compare remaining contents. A fresh wrap of the same
        // bytes therefore finds the caller's key even though it is a different object.
        _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(11));
        final ArrayList<ConversationEntryData> _tmpRelation = _map.get(_tmpKey_8);
        if (_tmpRelation != null) {
          final ConversationEntryData _item_1;
          final ConversationEntry _tmpConversationEntry;
          final String _tmpSenderDisplayName;
          _tmpSenderDisplayName = _cursor.getString(0);
          final UUID _tmpConversationId;
          _tmpConversationId = s4.h_2.a(_cursor.getBlob(1));
          final String _tmpIdentifier;
          _tmpIdentifier = _cursor.getString(2);
          final ConversationEntryType _tmpEntryType;
          _tmpEntryType = toConversationEntryType(_cursor.getString(3));
          final Long _tmpTranscriptedTimestamp;
          if (_cursor.isNull(4)) {
            _tmpTranscriptedTimestamp = null;
          } else {
            _tmpTranscriptedTimestamp = _cursor.getLong(4);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(5);
          final int _tmp;
          _tmp = _cursor.getInt(6);
          final ConversationEntryStatus _tmpStatus;
          _tmpStatus = ConversationEntryStatusConverter.toStatus(_tmp);
          final String _tmpEntryId;
          _tmpEntryId = _cursor.getString(7);
          final boolean _tmpIsDirty;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(8);
          _tmpIsDirty = _tmp_1 != 0;
          final ConversationEntryError _tmpError;
          if (_cursor.isNull(9) && _cursor.isNull(10)) {
            _tmpError = null;
          } else {
            final String _tmpMessage;
            if (_cursor.isNull(9)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(9);
            }
            final Integer _tmpCode;
            if (_cursor.isNull(10)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(10);
            }
            _tmpError = new ConversationEntryError(_tmpMessage,_tmpCode);
          }
          _tmpConversationEntry = new ConversationEntry(_tmpSenderDisplayName,_tmpConversationId,_tmpIdentifier,_tmpEntryType,_tmpTranscriptedTimestamp,_tmpTimestamp,_tmpStatus,_tmpError,_tmpEntryId,_tmpIsDirty);
          final Participant2 _tmpParticipant;
          final String _tmpKey_9;
          _tmpKey_9 = _cursor.getString(7);
          _tmpParticipant = _collectionparticipant.get(_tmpKey_9);
          final DatabaseMessageWithRelated _tmpMessageWithRelated;
          final String _tmpKey_10;
          _tmpKey_10 = _cursor.getString(7);
          _tmpMessageWithRelated = _collectionmessageWithRelated.get(_tmpKey_10);
          final ArrayList<DatabaseEntriesWithRelated> _tmpParticipantChangesCollection;
          final String _tmpKey_11;
          _tmpKey_11 = _cursor.getString(7);
          _tmpParticipantChangesCollection = _collectionparticipantChanges.get(_tmpKey_11);
          final DatabaseMessageWithRelated _tmpReplyMessage;
          final String _tmpKey_12;
          _tmpKey_12 = _cursor.getString(7);
          _tmpReplyMessage = _collectionreplyMessage.get(_tmpKey_12);
          final DatabaseMessageWithRelated _tmpOriginalReplyMessage;
          final String _tmpKey_13;
          _tmpKey_13 = _cursor.getString(2);
          _tmpOriginalReplyMessage = _collectionreplyMessage_1.get(_tmpKey_13);
          final DatabaseRoutingResult _tmpRoutingResult;
          final String _tmpKey_14;
          _tmpKey_14 = _cursor.getString(7);
          _tmpRoutingResult = _collectionroutingResult.get(_tmpKey_14);
          final DatabaseRoutingWorkResult _tmpRoutingWorkResult;
          final String _tmpKey_15;
          _tmpKey_15 = _cursor.getString(7);
          _tmpRoutingWorkResult = _collectionroutingWorkResult.get(_tmpKey_15);
          final DatabaseUnknownEntry _tmpUnknownEntry;
          final String _tmpKey_16;
          _tmpKey_16 = _cursor.getString(7);
          _tmpUnknownEntry = _collectionunknownEntry.get(_tmpKey_16);
          _item_1 = new ConversationEntryData(_tmpConversationEntry,_tmpParticipant,_tmpMessageWithRelated,_tmpParticipantChangesCollection,_tmpReplyMessage,_tmpOriginalReplyMessage,_tmpRoutingResult,_tmpRoutingWorkResult,_tmpUnknownEntry);
          // One conversation can gain many entries. An entry linked from several junction rows is
          // added once for each of those rows.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private Unit loadParticipantsByEntryIdChunk(final ArrayMap map) {
    loadParticipantsByEntryId(map);
    return Unit.INSTANCE;
  }

  /**
   * Replaces the value under each parentSectionId with the date picker input from that section.
   * Keys are bound as longs in sparse-array index order.
   */
  private void loadDatePickerInputs(
      final LongSparseArray<DatabaseInput.DatabaseDatePickerInput> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      s4.d_2.b(_map, false, map -> loadDatePickerInputsChunk(map));
      return;
    }
    final StringBuilder _stringBuilder = s4.e_2.b();
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType` FROM `DatabaseDatePickerInput` WHERE `parentSectionId` IN (");
    final int _inputSize = _map.size();
    s4.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.c(_sql, _argCount);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.W(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = s4.b_2.e(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = s4.a_2.d(_cursor, "parentSectionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // parentSectionId is a non-null long column here, so it is read without a null check.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final long _tmpParentSectionId;
          // Column 0 is parentSectionId as well. It is read again because it also feeds the
          // constructor.
          _tmpParentSectionId = _cursor.getLong(0);
          final DatabaseInput.DatabaseDatePickerInput _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(1);
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(2);
          final String _tmpHintText;
          if (_cursor.isNull(3)) {
            _tmpHintText = null;
          } else {
            _tmpHintText = _cursor.getString(3);
          }
          final Boolean _tmpRequired;
          final Integer _tmp;
          if (_cursor.isNull(4)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(4);
          }
          // required has three states: a NULL column gives null, 0 gives false, and any other
          // value gives true.
          _tmpRequired = _tmp == null ? null : _tmp != 0;
          final String _tmpDateFormat;
          if (_cursor.isNull(5)) {
            _tmpDateFormat = null;
          } else {
            _tmpDateFormat = _cursor.getString(5);
          }
          final String _tmpStartDate;
          if (_cursor.isNull(6)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(6);
          }
          final String _tmpMinimumDate;
          if (_cursor.isNull(7)) {
            _tmpMinimumDate = null;
          } else {
            _tmpMinimumDate = _cursor.getString(7);
          }
          final String _tmpMaximumDate;
          if (_cursor.isNull(8)) {
            _tmpMaximumDate = null;
          } else {
            _tmpMaximumDate = _cursor.getString(8);
          }
          final Input.InputType _tmpInputType;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(9);
          // inputType is the only required string after id and label. It is converted from its
          // stored name.
          _tmpInputType = toInputType(_tmp_1);
          _item_1 = new DatabaseInput.DatabaseDatePickerInput(_tmpParentSectionId,_tmpId,_tmpLabel,_tmpHintText,_tmpRequired,_tmpDateFormat,_tmpStartDate,_tmpMinimumDate,_tmpMaximumDate,_tmpInputType);
          // The last row per section wins if a section holds more than one date picker input.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private Unit loadRelatedByConversationIdChunk(final ArrayMap map) {
    loadRelatedByConversationId(map);
    return Unit.INSTANCE;
  }

}
