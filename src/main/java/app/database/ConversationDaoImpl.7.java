package app.database;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import converter.Converters;

import entry.SubjectEntry;

import model.ConversationData;
import model.ConversationEntryData;
import model.ConversationRecord;
import model.ParticipantWrapper;
import model.PreChatFieldData;
import model.TermsAndConditionsDto;

import o4.i_2;
import o4.j_2;
import o4.r_2;
import o4.u_2;
import o4.x_2;

import u4.m_2;

import update.InboundWatermarkUpdate;
import update.OutboundWatermarkUpdate;
import update.PreChatUpdate;
import update.StaticValuesUpdate;
import update.TermsUpdate;

/**
 * Reads conversations together with their participants, pre-chat fields, inbound and outbound
 * watermark entries, subject entries, routing entry and routing work entries. It also writes
 * conversations through one adapter per update type. Every write runs through
 * CoroutinesRoom.execute, and each callable pairs e() with i() in a finally block, calling C()
 * only on success.
 */
public final class ConversationDaoImpl extends ConversationDao {
  private final r_2 __db;

  private final j_2<ConversationRecord> __conversationInsertionAdapter;

  private final i_2<ConversationRecord> __conversationDeletionAdapter;

  /**
   * Takes InboundWatermarkUpdate values; applyInboundWatermark passes its argument here.
   */
  private final i_2<InboundWatermarkUpdate> __choiceUpdateAdapter;

  /**
   * Takes OutboundWatermarkUpdate values; applyOutboundWatermark passes its argument here.
   */
  private final i_2<OutboundWatermarkUpdate> __attachmentDeleteAdapter;

  /**
   * Takes PreChatUpdate values; applyDorveNoUpdate passes its argument here.
   */
  private final i_2<PreChatUpdate> __choiceDeleteAdapter;

  /**
   * Takes TermsUpdate values; applyTermsUpdate passes its argument here.
   */
  private final i_2<TermsUpdate> __optionUpdateAdapter;

  private final x_2 __firstSharedStatement;

  private final x_2 __secondSharedStatement;

  private final x_2 __thirdSharedStatement;

  @Override
  public vn.h_2<ConversationData> observeConversation(final UUID uuid) {
    final u_2 _statement = u_2.c("SELECT * FROM DatabaseConversation WHERE identifier = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.e0(_argIndex, s4.h_2.b(uuid));
    // The flow runs the callable again whenever any table in this list changes. A change to a
    // table missing from this list produces no new emission, so every table behind the relations
    // assembled below has to appear here. The true argument makes each run execute in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"DatabaseConversationParticipantCrossRef","DatabaseParticipant","DatabaseDorveNoField","DatabaseConversationEntryParticipantCrossRef","DatabaseAttachment","DatabaseOptionItem","DatabaseChoicesResponse","DatabaseItemWithInteractionsCrossRef","DatabaseItemWithInteractions","DatabaseCarousel","DatabaseRichLink","DatabaseWebView","DatabaseFormOptionItemCrossRef","DatabaseSelectInput","DatabaseDatePickerInput","DatabaseTextInput","DatabaseSingleInputSection","DatabaseFormInputs","DatabaseFormOptionItemSelectionCrossRef","DatabaseInputValue","DatabaseRecordResult","DatabaseFormError","DatabaseFormResponse","DatabaseMessage","DatabaseEntriesParticipantCrossRef","DatabaseParticipantMenu","DatabaseEntries","DatabaseRoutingResult","DatabaseRoutingWorkResult","DatabaseUnknownEntry","DatabaseConversationEntry","DatabaseActiveParticipant","DatabaseConversation"}, new Callable<ConversationData>() {
      @Override
      public ConversationData call() throws Exception {
        ConversationDaoImpl.accessDb(ConversationDaoImpl.this).e();
        try {
          final Cursor _cursor = s4.b_2.e(ConversationDaoImpl.accessDb(ConversationDaoImpl.this), _statement, true, null);
          try {
            final int _cursorIndexOfIdentifier = s4.a_2.e(_cursor, "identifier");
            final int _cursorIndexOfDeveloperName = s4.a_2.e(_cursor, "developerName");
            final int _cursorIndexOfCreatedAt = s4.a_2.e(_cursor, "createdAt");
            final int _cursorIndexOfInboundHighWatermarkEntryId = s4.a_2.e(_cursor, "inboundHighWatermarkEntryId");
            final int _cursorIndexOfOutboundHighWatermarkEntryId = s4.a_2.e(_cursor, "outboundHighWatermarkEntryId");
            final int _cursorIndexOfLastActivityTimestamp = s4.a_2.e(_cursor, "lastActivityTimestamp");
            final int _cursorIndexOfDorveNoSubmissionTimestamp = s4.a_2.e(_cursor, "dorveNoSubmissionTimestamp");
            final int _cursorIndexOfIsTermsAndConditionsEnabled = s4.a_2.e(_cursor, "isTermsAndConditionsEnabled");
            final int _cursorIndexOfIsTermsAndConditionsRequired = s4.a_2.e(_cursor, "isTermsAndConditionsRequired");
            final int _cursorIndexOfLabel = s4.a_2.e(_cursor, "label");
            final int _cursorIndexOfIsChecked = s4.a_2.e(_cursor, "isChecked");
            final int _cursorIndexOfErrorType = s4.a_2.e(_cursor, "errorType");
            final ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>> _collectionParticipants = new ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>>();
            final ArrayMap<ByteBuffer, ArrayList<PreChatFieldData>> _collectionDorveNoFields = new ArrayMap<ByteBuffer, ArrayList<PreChatFieldData>>();
            final ArrayMap<String, ConversationEntryData> _collectionInboundHighWatermarkEntry = new ArrayMap<String, ConversationEntryData>();
            final ArrayMap<String, ConversationEntryData> _collectionOutboundHighWatermarkEntry = new ArrayMap<String, ConversationEntryData>();
            final ArrayMap<ByteBuffer, ArrayList<SubjectEntry>> _collectionSubjectEntries = new ArrayMap<ByteBuffer, ArrayList<SubjectEntry>>();
            final LongSparseArray<ConversationEntryData> _collectionRoutingEntries = new LongSparseArray<ConversationEntryData>();
            final ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>> _collectionRoutingWorkEntries = new ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>>();
            // First pass collects the relation keys so the related rows can be loaded in bulk.
            while (_cursor.moveToNext()) {
              // A byte[] compares by identity, so each identifier blob is wrapped in a ByteBuffer,
              // whose equals and hashCode go by content. Two reads of the same identifier give two
              // distinct arrays but equal buffers. That is what lets the second pass find the
              // lists created here.
              final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              // The containsKey guard keeps the first list when an identifier repeats. Duplicate
              // rows then share one list instead of replacing it with an empty one.
              if (!_collectionParticipants.containsKey(_key)) {
                _collectionParticipants.put(_key, new ArrayList<ParticipantWrapper>());
              }
              final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionDorveNoFields.containsKey(_key_1)) {
                _collectionDorveNoFields.put(_key_1, new ArrayList<PreChatFieldData>());
              }
              final String _key_2;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _key_2 = null;
              } else {
                _key_2 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              if (_key_2 != null) {
                // Only the key matters here, and null is a placeholder value. A null watermark id
                // adds no key, and that row later gets a null entry without a lookup. Rows with
                // the same id collapse into one key. A key still mapped to null after the fill
                // step gives the record a null entry.
                _collectionInboundHighWatermarkEntry.put(_key_2, null);
              }
              final String _key_3;
              if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                _key_3 = null;
              } else {
                _key_3 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
              }
              if (_key_3 != null) {
                _collectionOutboundHighWatermarkEntry.put(_key_3, null);
              }
              final ByteBuffer _key_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionSubjectEntries.containsKey(_key_4)) {
                _collectionSubjectEntries.put(_key_4, new ArrayList<SubjectEntry>());
              }
              final long _key_5;
              _key_5 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              // This relation is keyed by lastActivityTimestamp, not by identifier, and uses a
              // LongSparseArray so the long key is not boxed. Rows that share a timestamp share
              // one slot and receive the same routing entry.
              _collectionRoutingEntries.put(_key_5, null);
              final ByteBuffer _key_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionRoutingWorkEntries.containsKey(_key_6)) {
                _collectionRoutingWorkEntries.put(_key_6, new ArrayList<ConversationEntryData>());
              }
            }
            // Rewinds to before the first row so the second pass starts at row 0. Without it, the
            // cursor would already be past the last row, and the moveToNext loop in loadRecent
            // would return an empty list.
            _cursor.moveToPosition(-1);
            // The fill calls run after every key has been collected and before any
            // ConversationData is built, because the second pass only reads these maps. Each
            // relation is fetched once for all rows, not once per row.
            ConversationDaoImpl.accessFillEntryDetails(ConversationDaoImpl.this, _collectionParticipants);
            ConversationDaoImpl.accessFillInputSections(ConversationDaoImpl.this, _collectionDorveNoFields);
            ConversationDaoImpl.accessFillRichLinks(ConversationDaoImpl.this, _collectionInboundHighWatermarkEntry);
            ConversationDaoImpl.accessFillRichLinks(ConversationDaoImpl.this, _collectionOutboundHighWatermarkEntry);
            ConversationDaoImpl.accessFillRecordResults(ConversationDaoImpl.this, _collectionSubjectEntries);
            ConversationDaoImpl.accessFillRoutingResults(ConversationDaoImpl.this, _collectionRoutingEntries);
            ConversationDaoImpl.accessFillRoutingWorkResults(ConversationDaoImpl.this, _collectionRoutingWorkEntries);
            final ConversationData _result;
            // The query ends in LIMIT 1, so at most the first row is turned into a result. With no
            // matching row, the flow emits null.
            if (_cursor.moveToFirst()) {
              final ConversationRecord _tmpConversation;
              final UUID _tmpIdentifier;
              _tmpIdentifier = s4.h_2.a(_cursor.getBlob(_cursorIndexOfIdentifier));
              final String _tmpDeveloperName;
              _tmpDeveloperName = _cursor.getString(_cursorIndexOfDeveloperName);
              final Long _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              final String _tmpInboundHighWatermarkEntryId;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _tmpInboundHighWatermarkEntryId = null;
              } else {
                _tmpInboundHighWatermarkEntryId = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              final String _tmpOutboundHighWatermarkEntryId;
              if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                _tmpOutboundHighWatermarkEntryId = null;
              } else {
                _tmpOutboundHighWatermarkEntryId = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
              }
              final long _tmpLastActivityTimestamp;
              _tmpLastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              final Long _tmpDorveNoSubmissionTimestamp;
              if (_cursor.isNull(_cursorIndexOfDorveNoSubmissionTimestamp)) {
                _tmpDorveNoSubmissionTimestamp = null;
              } else {
                _tmpDorveNoSubmissionTimestamp = _cursor.getLong(_cursorIndexOfDorveNoSubmissionTimestamp);
              }
              final TermsAndConditionsDto _tmpTermsAndConditions;
              // TermsAndConditionsDto is null only when all five of its columns are null. If any
              // one column is set, the object is built and the other columns fall back: isEnabled
              // and isSelected come from getInt, which Android's SQLite cursor returns as 0 for
              // null, so they become false, while label and isRequired stay null. Example: a row
              // with only label set yields isEnabled false, isRequired null, that label and
              // isSelected false.
              if ((_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) && _cursor.isNull(_cursorIndexOfIsTermsAndConditionsRequired) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfErrorType))) {
                _tmpTermsAndConditions = null;
              } else {
                final boolean _tmpIsEnabled;
                _tmpIsEnabled = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsEnabled) != 0;
                final Boolean _tmpIsRequired;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsRequired)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsRequired);
                }
                // isRequired keeps three states: a null column gives null, 0 gives false, and any
                // other value gives true.
                _tmpIsRequired = _tmp == null ? null : _tmp != 0;
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpLabel = null;
                } else {
                  _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final boolean _tmpIsSelected;
                _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
                final PreChatErrorType _tmpErrorType;
                final String _tmp_1;
                // errorType has no null check of its own. A null column reaches
                // Converters.fromName as whatever getString returns for null.
                _tmp_1 = _cursor.getString(_cursorIndexOfErrorType);
                _tmpErrorType = Converters.fromName(_tmp_1);
                _tmpTermsAndConditions = new TermsAndConditionsDto(_tmpIsEnabled,_tmpIsRequired,_tmpLabel,_tmpIsSelected,_tmpErrorType);
              }
              _tmpConversation = new ConversationRecord(_tmpIdentifier,_tmpDeveloperName,_tmpCreatedAt,_tmpInboundHighWatermarkEntryId,_tmpOutboundHighWatermarkEntryId,_tmpLastActivityTimestamp,_tmpDorveNoSubmissionTimestamp,_tmpTermsAndConditions);
              final ArrayList<ParticipantWrapper> _tmpParticipants;
              final ByteBuffer _key_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              // The first pass put a list under every identifier, and the fresh wrap is equal by
              // content. So this lookup finds the list built for this row's identifier.
              _tmpParticipants = _collectionParticipants.get(_key_7);
              final ArrayList<PreChatFieldData> _tmpDorveNo;
              final ByteBuffer _key_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpDorveNo = _collectionDorveNoFields.get(_key_8);
              final ConversationEntryData _tmpInboundHighWatermarkEntry;
              final String _key_9;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _key_9 = null;
              } else {
                _key_9 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              if (_key_9 != null) {
                _tmpInboundHighWatermarkEntry = _collectionInboundHighWatermarkEntry.get(_key_9);
              } else {
                _tmpInboundHighWatermarkEntry = null;
              }
              final ConversationEntryData _tmpOutboundHighWatermarkEntry;
              final String _key_10;
              if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                _key_10 = null;
              } else {
                _key_10 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
              }
              if (_key_10 != null) {
                _tmpOutboundHighWatermarkEntry = _collectionOutboundHighWatermarkEntry.get(_key_10);
              } else {
                _tmpOutboundHighWatermarkEntry = null;
              }
              final ArrayList<SubjectEntry> _tmpSubjectEntries;
              final ByteBuffer _key_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpSubjectEntries = _collectionSubjectEntries.get(_key_11);
              final ConversationEntryData _tmpRoutingEntry;
              final long _key_12;
              _key_12 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              // The lookup uses the row's lastActivityTimestamp, the same key the first pass
              // stored, not the identifier.
              _tmpRoutingEntry = _collectionRoutingEntries.get(_key_12);
              final ArrayList<ConversationEntryData> _tmpRoutingWorkEntries;
              final ByteBuffer _key_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpRoutingWorkEntries = _collectionRoutingWorkEntries.get(_key_13);
              _result = new ConversationData(_tmpConversation,_tmpParticipants,_tmpDorveNo,_tmpInboundHighWatermarkEntry,_tmpOutboundHighWatermarkEntry,_tmpSubjectEntries,_tmpRoutingEntry,_tmpRoutingWorkEntries);
            } else {
              _result = null;
            }
            // C() runs only after the result is fully built. If any read above throws, C() is
            // skipped, while i() in the outer finally still runs.
            ConversationDaoImpl.accessDb(ConversationDaoImpl.this).C();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).i();
        }
      }

      // The statement lives as long as this Callable because the flow may call it again on every
      // table change. It is released only on finalization, not after a single run.
      @Override
      protected void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public List<ConversationData> loadRecent(final int limit) {
    final String _sql = "SELECT * FROM DatabaseConversation LIMIT ?";
    final u_2 _statement = u_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.W(_argIndex, limit);
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = s4.b_2.e(__db, _statement, true, null);
      try {
        final int _cursorIndexOfIdentifier = s4.a_2.e(_cursor, "identifier");
        final int _cursorIndexOfDeveloperName = s4.a_2.e(_cursor, "developerName");
        final int _cursorIndexOfCreatedAt = s4.a_2.e(_cursor, "createdAt");
        final int _cursorIndexOfInboundHighWatermarkEntryId = s4.a_2.e(_cursor, "inboundHighWatermarkEntryId");
        final int _cursorIndexOfOutboundHighWatermarkEntryId = s4.a_2.e(_cursor, "outboundHighWatermarkEntryId");
        final int _cursorIndexOfLastActivityTimestamp = s4.a_2.e(_cursor, "lastActivityTimestamp");
        final int _cursorIndexOfDorveNoSubmissionTimestamp = s4.a_2.e(_cursor, "dorveNoSubmissionTimestamp");
        final int _cursorIndexOfIsTermsAndConditionsEnabled = s4.a_2.e(_cursor, "isTermsAndConditionsEnabled");
        final int _cursorIndexOfIsTermsAndConditionsRequired = s4.a_2.e(_cursor, "isTermsAndConditionsRequired");
        final int _cursorIndexOfLabel = s4.a_2.e(_cursor, "label");
        final int _cursorIndexOfIsChecked = s4.a_2.e(_cursor, "isChecked");
        final int _cursorIndexOfErrorType = s4.a_2.e(_cursor, "errorType");
        final ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>> _collectionParticipants = new ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>>();
        final ArrayMap<ByteBuffer, ArrayList<PreChatFieldData>> _collectionDorveNoFields = new ArrayMap<ByteBuffer, ArrayList<PreChatFieldData>>();
        final ArrayMap<String, ConversationEntryData> _collectionInboundHighWatermarkEntry = new ArrayMap<String, ConversationEntryData>();
        final ArrayMap<String, ConversationEntryData> _collectionOutboundHighWatermarkEntry = new ArrayMap<String, ConversationEntryData>();
        final ArrayMap<ByteBuffer, ArrayList<SubjectEntry>> _collectionSubjectEntries = new ArrayMap<ByteBuffer, ArrayList<SubjectEntry>>();
        final LongSparseArray<ConversationEntryData> _collectionRoutingEntries = new LongSparseArray<ConversationEntryData>();
        final ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>> _collectionRoutingWorkEntries = new ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>>();
        // First pass collects the relation keys so the related rows can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
          if (!_collectionParticipants.containsKey(_key)) {
            _collectionParticipants.put(_key, new ArrayList<ParticipantWrapper>());
          }
          final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
          if (!_collectionDorveNoFields.containsKey(_key_1)) {
            _collectionDorveNoFields.put(_key_1, new ArrayList<PreChatFieldData>());
          }
          final String _key_2;
          if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
            _key_2 = null;
          } else {
            _key_2 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
          }
          if (_key_2 != null) {
            _collectionInboundHighWatermarkEntry.put(_key_2, null);
          }
          final String _key_3;
          if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
            _key_3 = null;
          } else {
            _key_3 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
          }
          if (_key_3 != null) {
            _collectionOutboundHighWatermarkEntry.put(_key_3, null);
          }
          final ByteBuffer _key_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
          if (!_collectionSubjectEntries.containsKey(_key_4)) {
            _collectionSubjectEntries.put(_key_4, new ArrayList<SubjectEntry>());
          }
          final long _key_5;
          _key_5 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
          _collectionRoutingEntries.put(_key_5, null);
          final ByteBuffer _key_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
          if (!_collectionRoutingWorkEntries.containsKey(_key_6)) {
            _collectionRoutingWorkEntries.put(_key_6, new ArrayList<ConversationEntryData>());
          }
        }
        _cursor.moveToPosition(-1);
        __fillEntryDetails(_collectionParticipants);
        __fillInputSections(_collectionDorveNoFields);
        __fillRichLinks(_collectionInboundHighWatermarkEntry);
        __fillRichLinks(_collectionOutboundHighWatermarkEntry);
        __fillRecordResults(_collectionSubjectEntries);
        __fillRoutingResults(_collectionRoutingEntries);
        __fillRoutingWorkResults(_collectionRoutingWorkEntries);
        // Sized from the row count so the list does not grow while the loop adds one item per row.
        final List<ConversationData> _result = new ArrayList<ConversationData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ConversationData _item;
          final ConversationRecord _tmpConversation;
          final UUID _tmpIdentifier;
          _tmpIdentifier = s4.h_2.a(_cursor.getBlob(_cursorIndexOfIdentifier));
          final String _tmpDeveloperName;
          _tmpDeveloperName = _cursor.getString(_cursorIndexOfDeveloperName);
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final String _tmpInboundHighWatermarkEntryId;
          if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
            _tmpInboundHighWatermarkEntryId = null;
          } else {
            _tmpInboundHighWatermarkEntryId = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
          }
          final String _tmpOutboundHighWatermarkEntryId;
          if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
            _tmpOutboundHighWatermarkEntryId = null;
          } else {
            _tmpOutboundHighWatermarkEntryId = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
          }
          final long _tmpLastActivityTimestamp;
          _tmpLastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
          final Long _tmpDorveNoSubmissionTimestamp;
          if (_cursor.isNull(_cursorIndexOfDorveNoSubmissionTimestamp)) {
            _tmpDorveNoSubmissionTimestamp = null;
          } else {
            _tmpDorveNoSubmissionTimestamp = _cursor.getLong(_cursorIndexOfDorveNoSubmissionTimestamp);
          }
          final TermsAndConditionsDto _tmpTermsAndConditions;
          if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) && _cursor.isNull(_cursorIndexOfIsTermsAndConditionsRequired) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfErrorType)) {
            _tmpTermsAndConditions = null;
          } else {
            final boolean _tmpIsEnabled;
            _tmpIsEnabled = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsEnabled) != 0;
            final Boolean _tmpIsRequired;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsRequired)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsRequired);
            }
            _tmpIsRequired = _tmp == null ? null : _tmp != 0;
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final boolean _tmpIsSelected;
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
            final PreChatErrorType _tmpErrorType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfErrorType);
            _tmpErrorType = Converters.fromName(_tmp_1);
            _tmpTermsAndConditions = new TermsAndConditionsDto(_tmpIsEnabled,_tmpIsRequired,_tmpLabel,_tmpIsSelected,_tmpErrorType);
          }
          _tmpConversation = new ConversationRecord(_tmpIdentifier,_tmpDeveloperName,_tmpCreatedAt,_tmpInboundHighWatermarkEntryId,_tmpOutboundHighWatermarkEntryId,_tmpLastActivityTimestamp,_tmpDorveNoSubmissionTimestamp,_tmpTermsAndConditions);
          final ArrayList<ParticipantWrapper> _tmpParticipants;
          final ByteBuffer _key_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
          _tmpParticipants = _collectionParticipants.get(_key_7);
          final ArrayList<PreChatFieldData> _tmpDorveNo;
          final ByteBuffer _key_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
          _tmpDorveNo = _collectionDorveNoFields.get(_key_8);
          final ConversationEntryData _tmpInboundHighWatermarkEntry;
          final String _key_9;
          if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
            _key_9 = null;
          } else {
            _key_9 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
          }
          if (_key_9 != null) {
            _tmpInboundHighWatermarkEntry = _collectionInboundHighWatermarkEntry.get(_key_9);
          } else {
            _tmpInboundHighWatermarkEntry = null;
          }
          final ConversationEntryData _tmpOutboundHighWatermarkEntry;
          final String _key_10;
          if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
            _key_10 = null;
          } else {
            _key_10 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
          }
          if (_key_10 != null) {
            _tmpOutboundHighWatermarkEntry = _collectionOutboundHighWatermarkEntry.get(_key_10);
          } else {
            _tmpOutboundHighWatermarkEntry = null;
          }
          final ArrayList<SubjectEntry> _tmpSubjectEntries;
          final ByteBuffer _key_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
          _tmpSubjectEntries = _collectionSubjectEntries.get(_key_11);
          final ConversationEntryData _tmpRoutingEntry;
          final long _key_12;
          _key_12 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
          _tmpRoutingEntry = _collectionRoutingEntries.get(_key_12);
          final ArrayList<ConversationEntryData> _tmpRoutingWorkEntries;
          final ByteBuffer _key_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
          _tmpRoutingWorkEntries = _collectionRoutingWorkEntries.get(_key_13);
          _item = new ConversationData(_tmpConversation,_tmpParticipants,_tmpDorveNo,_tmpInboundHighWatermarkEntry,_tmpOutboundHighWatermarkEntry,_tmpSubjectEntries,_tmpRoutingEntry,_tmpRoutingWorkEntries);
          _result.add(_item);
        }
        __db.C();
        return _result;
      } finally {
        _cursor.close();
        // Unlike the observed query, this statement is used once, so it is released in the same
        // finally that closes the cursor.
        _statement.h();
      }
    } finally {
      __db.i();
    }
  }

  @Override
  public Object updateLastActivity(final UUID conversationId, final long lastActivityTimestamp,
      final nk.d_2<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final m_2 _stmt = ConversationDaoImpl.accessUpdateLastActivityStatement(ConversationDaoImpl.this).b();
        int _argIndex = 1;
        // The same timestamp goes to placeholders 1 and 3, with the identifier at 2. The SQL
        // behind this shared statement must keep that placeholder order.
        _stmt.W(_argIndex, lastActivityTimestamp);
        _argIndex = 2;
        _stmt.e0(_argIndex, s4.h_2.b(conversationId));
        _argIndex = 3;
        _stmt.W(_argIndex, lastActivityTimestamp);
        try {
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).e();
          try {
            final Integer _result = _stmt.D();
            ConversationDaoImpl.accessDb(ConversationDaoImpl.this).C();
            return _result;
          } finally {
            ConversationDaoImpl.accessDb(ConversationDaoImpl.this).i();
          }
        } finally {
          // The statement taken at the start is handed back through h(_stmt) in this outer
          // finally, whether execution succeeds or throws. This keeps it available for the next
          // call.
          ConversationDaoImpl.accessUpdateLastActivityStatement(ConversationDaoImpl.this).h(_stmt);
        }
      }
    }, completion);
  }

  @Override
  public Object applyInboundWatermark(final InboundWatermarkUpdate namespace,
      final nk.d_2<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ConversationDaoImpl.accessDb(ConversationDaoImpl.this).e();
        try {
          // The total starts at 0 and has exactly one adapter result added, so the returned count
          // is that adapter's result.
          int _total = 0;
          _total += ConversationDaoImpl.accessChoiceUpdateAdapter(ConversationDaoImpl.this).j(namespace);
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).C();
          return _total;
        } finally {
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).i();
        }
      }
    }, completion);
  }

  @Override
  public Object applyOutboundWatermark(final OutboundWatermarkUpdate namespace,
      final nk.d_2<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ConversationDaoImpl.accessDb(ConversationDaoImpl.this).e();
        try {
          int _total = 0;
          _total += ConversationDaoImpl.accessAttachmentDeleteAdapter(ConversationDaoImpl.this).j(namespace);
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).C();
          return _total;
        } finally {
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).i();
        }
      }
    }, completion);
  }

  @Override
  public Object applyDorveNoUpdate(final PreChatUpdate namespace,
      final nk.d_2<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ConversationDaoImpl.accessDb(ConversationDaoImpl.this).e();
        try {
          int _total = 0;
          _total += ConversationDaoImpl.accessChoiceDeleteAdapter(ConversationDaoImpl.this).j(namespace);
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).C();
          return _total;
        } finally {
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).i();
        }
      }
    }, completion);
  }

  @Override
  public Object applyStaticValues(final StaticValuesUpdate namespace, final nk.d_2<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ConversationDaoImpl.accessDb(ConversationDaoImpl.this).e();
        try {
          int _total = 0;
          _total += ConversationDaoImpl.accessFormUpdateAdapter(ConversationDaoImpl.this).j(namespace);
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).C();
          return _total;
        } finally {
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).i();
        }
      }
    }, completion);
  }

  @Override
  public Object applyTermsUpdate(final TermsUpdate namespace, final nk.d_2<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ConversationDaoImpl.accessDb(ConversationDaoImpl.this).e();
        try {
          int _total = 0;
          _total += ConversationDaoImpl.accessOptionUpdateAdapter(ConversationDaoImpl.this).j(namespace);
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).C();
          return _total;
        } finally {
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).i();
        }
      }
    }, completion);
  }

  @Override
  public Object insertConversation(final ConversationRecord conversation,
      final nk.d_2<? super Long> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ConversationDaoImpl.accessDb(ConversationDaoImpl.this).e();
        try {
          // The adapter's Long result is returned unchanged. C() runs only after the insert call
          // returns without throwing.
          final Long _result = ConversationDaoImpl.accessConversationInsertionAdapter(ConversationDaoImpl.this).j(conversation);
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).C();
          return _result;
        } finally {
          ConversationDaoImpl.accessDb(ConversationDaoImpl.this).i();
        }
      }
    }, completion);
  }
}
