package app.database;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels;
import conversation.converters.FormatTypeConverter;
import conversation.model.ConversationRecord;
import conversation.model.Participant2;
import conversation.model.ParticipantWrapper;
import conversation.model.DorveNoField2;
import app.conversation.update.ConversationInboundHighWatermarkUpdate;
import app.conversation.update.ConversationOutboundHighWatermarkUpdate;
import app.conversation.update.ConversationDorveNoSubmissionUpdate;
import app.conversation.update.ConversationStaticValuesUpdate;
import app.conversation.update.ConversationTermsAndConditionsUpdate;
import app.database.entity.DatabaseOptionItem;
import messaging.entry.DatabaseParticipantMenu;
import messaging.entry.DatabaseParticipantMenuWithRelated;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;

/**
 * Room data access for conversation records. The private helpers below load related rows for a
 * batch of parent keys in one IN query and attach them to the caller's map in place. The unchecked
 * suppression covers the raw map types taken by the batch wrappers.
 */
@SuppressWarnings("unchecked")
public final class ConversationDaoImpl extends ConversationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationRecord> __insertAdapterOfConversationRecord;

  private final EntityDeletionOrUpdateAdapter<ConversationRecord> __deleteAdapterOfConversationRecord;

  private final EntityDeletionOrUpdateAdapter<ConversationRecord> __updateAdapterOfConversationRecord;

  private final EntityDeletionOrUpdateAdapter<ConversationInboundHighWatermarkUpdate> __updateAdapterOfConversationInboundHighWatermarkUpdate;

  private final EntityDeletionOrUpdateAdapter<ConversationOutboundHighWatermarkUpdate> __updateAdapterOfConversationOutboundHighWatermarkUpdate;

  private final EntityDeletionOrUpdateAdapter<ConversationStaticValuesUpdate> __updateAdapterOfConversationStaticValuesUpdate;

  private final EntityDeletionOrUpdateAdapter<ConversationDorveNoSubmissionUpdate> __updateAdapterOfConversationDorveNoSubmissionUpdate;

  private final EntityDeletionOrUpdateAdapter<ConversationTermsAndConditionsUpdate> __updateAdapterOfConversationTermsAndConditionsUpdate;

  private final SharedSQLiteStatement __preparedStmtOfClearConversations;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOptions;

  /**
   * Returns Unit so it can serve as a Kotlin function-typed callback; the work happens in
   * fetchItemRelationsById.
   */
  private Unit fetchItemRelationsByIdBatch(LongSparseArray _map) {
    fetchItemRelationsById(_map);
    return Unit.INSTANCE;
  }

  /**
   * Fills each list in _map with the DatabaseOptionItem rows whose parentId equals its key. Keys
   * must already be present with a list. Rows for any other parentId are dropped, and a key with
   * no rows keeps its list as it was.
   */
  private void __fetchRelationshipOptionItemsByParentId(
      final ArrayMap<String, ArrayList<DatabaseOptionItem>> _map) {
    final Set<String> _keySet = _map.keySet();
    // An empty map returns before any query is built or run.
    if (_keySet.isEmpty()) {
      return;
    }
    // Key sets above 999 entries are fetched in batches.
    if (_map.size() > 999) {
      // SQLite rejects more host parameters than its limit (999 by default on older builds), and
      // one placeholder per key caps a single query at 999 keys. These list-valued maps pass true;
      // the single-object maps below pass false.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> __fetchRelationshipOptionItemsByParentIdBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The argument count equals the placeholder count; no other parameter is bound.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    for (String _item : _keySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Column positions 0 to 5 below follow the SELECT order, so edit both together. If parentId
      // is missing from the result, every list is left untouched.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ArrayList<DatabaseOptionItem> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpOptionId = _cursor.getString(0);
          // title and optionValue may be NULL; the other columns are read as non-null.
          final String _tmpTitle = _cursor.isNull(1) ? null : _cursor.getString(1);
          // type is stored as text and mapped back through FormatTypeConverter.
          final MessageFormat.FormatType _tmpType = FormatTypeConverter.toFormatType(_cursor.getString(2));
          final int _tmpSortId = _cursor.getInt(3);
          final String _tmpOptionValue = _cursor.isNull(4) ? null : _cursor.getString(4);
          final String _tmpParentId = _cursor.getString(5);
          _tmpRelation.add(new DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private Unit fetchItemListsByKeyBatch(ArrayMap _map) {
    fetchItemListsByKey(_map);
    return Unit.INSTANCE;
  }

  /**
   * Same shape as the parentId loader, but keys are entryIds matched through the
   * DatabaseChoicesResponse junction. Column 6 carries the junction key, not a DatabaseOptionItem
   * field. An option linked to several entries is added once to each of their lists.
   */
  private void __fetchRelationshipChoicesResponseOptionItems(
      final ArrayMap<String, ArrayList<DatabaseOptionItem>> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> __fetchRelationshipChoicesResponseOptionItemsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`entryId` FROM `DatabaseChoicesResponse` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`entryId` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // _junction.entryId
        final ArrayList<DatabaseOptionItem> _tmpRelation = _map.get(_cursor.getString(6));
        if (_tmpRelation != null) {
          final String _tmpOptionId = _cursor.getString(0);
          final String _tmpTitle = _cursor.isNull(1) ? null : _cursor.getString(1);
          final MessageFormat.FormatType _tmpType = FormatTypeConverter.toFormatType(_cursor.getString(2));
          final int _tmpSortId = _cursor.getInt(3);
          final String _tmpOptionValue = _cursor.isNull(4) ? null : _cursor.getString(4);
          final String _tmpParentId = _cursor.getString(5);
          _tmpRelation.add(new DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private Unit fetchRecordRelationsByIdBatch(LongSparseArray _map) {
    fetchRecordRelationsById(_map);
    return Unit.INSTANCE;
  }

  /**
   * Keyed by long itemId and joined on parentId, so an item gets every option that shares a
   * parentId listed for it in the junction. Duplicate junction rows give duplicate list entries.
   */
  private void __fetchRelationshipItemInteractionOptionItems(
      final LongSparseArray<ArrayList<DatabaseOptionItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> __fetchRelationshipItemInteractionOptionItemsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`itemId` FROM `DatabaseItemWithInteractionsCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      // keyAt walks keys in ascending order; the IN list does not depend on that order.
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // _junction.itemId
        final ArrayList<DatabaseOptionItem> _tmpRelation = _map.get(_cursor.getLong(6));
        if (_tmpRelation != null) {
          final String _tmpOptionId = _cursor.getString(0);
          final String _tmpTitle = _cursor.isNull(1) ? null : _cursor.getString(1);
          final MessageFormat.FormatType _tmpType = FormatTypeConverter.toFormatType(_cursor.getString(2));
          final int _tmpSortId = _cursor.getInt(3);
          final String _tmpOptionValue = _cursor.isNull(4) ? null : _cursor.getString(4);
          final String _tmpParentId = _cursor.getString(5);
          _tmpRelation.add(new DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private Unit fetchEntryRelationsByKeyBatch(ArrayMap _map) {
    fetchEntryRelationsByKey(_map);
    return Unit.INSTANCE;
  }

  /**
   * Like the item-interaction loader, but keyed by parentSectionId in
   * DatabaseFormOptionItemCrossRef.
   */
  private void __fetchRelationshipFormOptionItems(
      final LongSparseArray<ArrayList<DatabaseOptionItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> __fetchRelationshipFormOptionItemsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`parentSectionId` FROM `DatabaseFormOptionItemCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`parentSectionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // _junction.parentSectionId
        final ArrayList<DatabaseOptionItem> _tmpRelation = _map.get(_cursor.getLong(6));
        if (_tmpRelation != null) {
          final String _tmpOptionId = _cursor.getString(0);
          final String _tmpTitle = _cursor.isNull(1) ? null : _cursor.getString(1);
          final MessageFormat.FormatType _tmpType = FormatTypeConverter.toFormatType(_cursor.getString(2));
          final int _tmpSortId = _cursor.getInt(3);
          final String _tmpOptionValue = _cursor.isNull(4) ? null : _cursor.getString(4);
          final String _tmpParentId = _cursor.getString(5);
          _tmpRelation.add(new DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private Unit fetchEntityRelationsByKeyBatch(ArrayMap _map) {
    fetchEntityRelationsByKey(_map);
    return Unit.INSTANCE;
  }

  /**
   * Keyed by the junction id; each junction row selects one option by optionId.
   */
  private void __fetchRelationshipFormSelectedOptionItems(
      final LongSparseArray<ArrayList<DatabaseOptionItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> __fetchRelationshipFormSelectedOptionItemsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`id` FROM `DatabaseFormOptionItemSelectionCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // _junction.id
        final ArrayList<DatabaseOptionItem> _tmpRelation = _map.get(_cursor.getLong(6));
        if (_tmpRelation != null) {
          final String _tmpOptionId = _cursor.getString(0);
          final String _tmpTitle = _cursor.isNull(1) ? null : _cursor.getString(1);
          final MessageFormat.FormatType _tmpType = FormatTypeConverter.toFormatType(_cursor.getString(2));
          final int _tmpSortId = _cursor.getInt(3);
          final String _tmpOptionValue = _cursor.isNull(4) ? null : _cursor.getString(4);
          final String _tmpParentId = _cursor.getString(5);
          _tmpRelation.add(new DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Single-valued relation: each key's value is replaced by the matching Participant2. If several
   * junction rows share an entryId, the last row read wins. Keys with no row keep their prior
   * value.
   */
  private void __fetchRelationshipEntryParticipant(final ArrayMap<String, Participant2> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // false here, since each value is one object rather than a list.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> __fetchRelationshipEntryParticipantBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`entryId` FROM `DatabaseConversationEntryParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`entryId` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // _junction.entryId
        final String _tmpKey = _cursor.getString(6);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpSubject = _cursor.getString(0);
          // isLocal is stored as an integer; any non-zero value reads as true.
          final boolean _tmpIsLocal = _cursor.getInt(1) != 0;
          final String _tmpApp = _cursor.isNull(2) ? null : _cursor.getString(2);
          final String _tmpRole = _cursor.isNull(3) ? null : _cursor.getString(3);
          final String _tmpContext = _cursor.isNull(4) ? null : _cursor.getString(4);
          final String _tmpDisplayName = _cursor.getString(5);
          _map.put(_tmpKey, new Participant2(_tmpSubject, _tmpIsLocal, _tmpApp, _tmpRole, _tmpContext, _tmpDisplayName));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Keys are conversation identifiers held as ByteBuffer because byte[] compares by identity and
   * would never match a looked-up key. ByteBuffer compares by remaining content.
   */
  private void __fetchRelationshipConversationParticipants(
      final ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>> _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> __fetchRelationshipConversationParticipantsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`identifier` FROM `DatabaseConversationParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`identifier` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      // Binds the whole backing array, so each key must be a heap buffer that wraps exactly the
      // identifier bytes from index 0. A sliced or offset buffer would bind the wrong bytes, and a
      // direct buffer has no array to give.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // _junction.identifier
        final ArrayList<ParticipantWrapper> _tmpRelation = _map.get(ByteBuffer.wrap(_cursor.getBlob(6)));
        if (_tmpRelation != null) {
          final String _tmpSubject = _cursor.getString(0);
          final boolean _tmpIsLocal = _cursor.getInt(1) != 0;
          final String _tmpApp = _cursor.isNull(2) ? null : _cursor.getString(2);
          final String _tmpRole = _cursor.isNull(3) ? null : _cursor.getString(3);
          final String _tmpContext = _cursor.isNull(4) ? null : _cursor.getString(4);
          final String _tmpDisplayName = _cursor.getString(5);
          final Participant2 _tmpParticipant = new Participant2(_tmpSubject, _tmpIsLocal, _tmpApp, _tmpRole, _tmpContext, _tmpDisplayName);
          _tmpRelation.add(new ParticipantWrapper(_tmpParticipant));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Long-keyed counterpart of the entry participant loader; the same last-row-wins rule applies
   * per unitId.
   */
  private void __fetchRelationshipEntriesParticipant(final LongSparseArray<Participant2> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> __fetchRelationshipEntriesParticipantBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`unitId` FROM `DatabaseEntriesParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`unitId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // _junction.unitId
        final long _tmpKey = _cursor.getLong(6);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpSubject = _cursor.getString(0);
          final boolean _tmpIsLocal = _cursor.getInt(1) != 0;
          final String _tmpApp = _cursor.isNull(2) ? null : _cursor.getString(2);
          final String _tmpRole = _cursor.isNull(3) ? null : _cursor.getString(3);
          final String _tmpContext = _cursor.isNull(4) ? null : _cursor.getString(4);
          final String _tmpDisplayName = _cursor.getString(5);
          _map.put(_tmpKey, new Participant2(_tmpSubject, _tmpIsLocal, _tmpApp, _tmpRole, _tmpContext, _tmpDisplayName));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one DatabaseParticipantMenuWithRelated per entryId found in DatabaseParticipantMenu,
   * with its option items loaded through the parentId query. Keys with no menu row keep their
   * prior value.
   */
  private void __fetchRelationshipParticipantMenus(
      final ArrayMap<String, DatabaseParticipantMenuWithRelated> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> __fetchRelationshipParticipantMenusBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `entryId` FROM `DatabaseParticipantMenu` WHERE `entryId` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // true lets DBUtil copy the cursor where needed, because the cursor is walked twice with
    // another query run between the passes.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // First pass: one empty list per menu entryId, so the nested loader has keys to fill.
      final ArrayMap<String, ArrayList<DatabaseOptionItem>> _collectionOptionItems = new ArrayMap<>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(0);
        if (!_collectionOptionItems.containsKey(_tmpKey)) {
          _collectionOptionItems.put(_tmpKey, new ArrayList<>());
        }
      }
      // Rewind to build the results once the option items are loaded.
      _cursor.moveToPosition(-1);
      // Runs before the second pass so each menu is built with its full option list.
      __fetchRelationshipOptionItemsByParentId(_collectionOptionItems);
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpEntryId = _cursor.getString(0);
          final DatabaseParticipantMenu _tmpMenu = new DatabaseParticipantMenu(_tmpEntryId);
          // Column 0 is entryId, the only selected column, so this lookup uses the same key as
          // _itemKeyIndex. Every key was added in the first pass, so the list is never null,
          // though it may be empty.
          final ArrayList<DatabaseOptionItem> _tmpOptionItems = _collectionOptionItems.get(_cursor.getString(0));
          _map.put(_tmpKey, new DatabaseParticipantMenuWithRelated(_tmpMenu, _tmpOptionItems));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Keys are conversation UUIDs held as ByteBuffer, with the same backing-array rule as the
   * conversation participant loader.
   */
  private void __fetchRelationshipDorveNoFields(
      final ArrayMap<ByteBuffer, ArrayList<DorveNoField2>> _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> __fetchRelationshipDorveNoFieldsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`display` FROM `DatabaseDorveNoField` WHERE `conversationId` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "conversationId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ArrayList<DorveNoField2> _tmpRelation = _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
        if (_tmpRelation != null) {
          final String _tmpName = _cursor.getString(0);
          final int _tmpOrder = _cursor.getInt(1);
          // type and errorType are stored as text and go through enum converters.
          final PreChatFieldType _tmpType = __DorveNoFieldType_stringToEnum(_cursor.getString(2));
          final boolean _tmpRequired = _cursor.getInt(3) != 0;
          final int _tmpMaxLength = _cursor.getInt(4);
          // userInput and display are read as non-null.
          final String _tmpUserInput = _cursor.getString(5);
          final PreChatErrorType _tmpErrorType = __DorveNoErrorType_stringToEnum(_cursor.getString(6));
          final boolean _tmpIsHidden = _cursor.getInt(7) != 0;
          // Rebuilds the UUID from the stored blob; the same bytes serve as the map key above.
          final UUID _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(8));
          final String _tmpDisplay = _cursor.getString(9);
          // Only the display label is stored per field, and it becomes the PreChatLabels.
          final PreChatLabels _tmpLabels = new PreChatLabels(_tmpDisplay);
          final DorveNoField2 _item_1;
          _item_1 = new DorveNoField2(_tmpName, _tmpOrder, _tmpLabels, _tmpType, _tmpRequired, _tmpMaxLength, _tmpUserInput, _tmpErrorType, _tmpIsHidden, _tmpConversationId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
