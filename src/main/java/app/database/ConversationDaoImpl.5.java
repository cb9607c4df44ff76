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
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType;
import app.conversation.model.ConversationRecord;
import app.conversation.update.ConversationInboundHighWatermarkUpdate;
import app.conversation.update.ConversationOutboundHighWatermarkUpdate;
import app.conversation.update.ConversationDorveNoSubmissionUpdate;
import app.database.entity.DatabaseOptionItem;
import app.database.entity.DatabaseRichLink;
import app.database.entity.DatabaseWebView;
import app.database.entity.form.DatabaseInputs;
import app.database.entity.form.SingleInputSectionBundle;
import app.database.entity.form.SingleInputSectionEntity;
import conversation.converters.StringMapJson;
import conversation.converters.UrlConverter;
import form.model.RecordResult2;
import messaging.entry.DatabaseRoutingResult;
import messaging.entry.DatabaseRoutingWorkResult;
import messaging.entry.DatabaseUnknownEntry;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room DAO implementation. Relation loaders below fill caller-provided maps in place: keys are
 * parent ids, and values are filled from matching child rows.
 */
public final class ConversationDaoImpl extends ConversationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ConversationRecord> __insertionAdapterOfConversationRecord;

    private final EntityDeletionOrUpdateAdapter<ConversationRecord> __deletionAdapterOfConversationRecord;

    private final EntityDeletionOrUpdateAdapter<ConversationRecord> __updateAdapterOfConversationRecord;

    private final EntityDeletionOrUpdateAdapter<ConversationInboundHighWatermarkUpdate> __updateAdapterOfConversationInboundHighWatermarkUpdate;

    private final EntityDeletionOrUpdateAdapter<ConversationOutboundHighWatermarkUpdate> __updateAdapterOfConversationOutboundHighWatermarkUpdate;

    private final EntityDeletionOrUpdateAdapter<ConversationDorveNoSubmissionUpdate> __updateAdapterOfConversationDorveNoSubmissionUpdate;

    private final SharedSQLiteStatement __preparedStmtOfClearConversations;

    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    /**
     * Loads record results for each parentEntryId key into the list stored under that key.
     */
    private void __fetchRelationshipDatabaseRecordResultAsRecordResult2(
            ArrayMap<String, ArrayList<RecordResult2>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to match, so no query is run.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite limits bound parameters per statement (999 by default), so larger key sets go
        // through RelationUtil, which calls this loader again in chunks. The flag is true here
        // because each key maps to a list of rows, not a single object.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> fetchRecordResultChunk(map));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One placeholder per key. The bound count must equal the placeholders appended above,
        // e.g. 3 keys give "IN (?,?,?)" and 3 bindings.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite parameter indices start at 1, not 0.
        int _argIndex = 1;
        // Binding order follows the key set's iteration order. That order does not matter, because
        // rows are matched back to keys by their column value.
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // The false flag is used here because this cursor is read in a single pass.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            // If the key column is missing, return without touching the map. Seeded values stay as
            // they were: null for single objects, empty for lists.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // One-to-many: rows are appended to the list the caller put under each key. A row
                // whose parentEntryId has no list in the map is skipped, so lists must be seeded
                // before the call.
                final ArrayList<RecordResult2> _tmpMessageList = _map.get(_tmpKey);
                if (_tmpMessageList != null) {
                    final RecordResult2 _item_1;
                    final String _tmp;
                    // RecordResult2's first argument is parentEntryId (column 0), so each result
                    // carries its owning entry's id.
                    _tmp = _cursor.getString(0);
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(1);
                    final boolean _tmp_2;
                    _tmp_2 = _cursor.getInt(2) != 0;
                    final String _tmp_3;
                    if (_cursor.isNull(3)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(3);
                    }
                    _item_1 = new RecordResult2(_tmp, _tmp_1, _tmp_2, _tmp_3);
                    _tmpMessageList.add(_item_1);
                }
            }
        } finally {
            // Closes the cursor on every path, including the early return when the key column is
            // missing.
            _cursor.close();
        }
    }

    /**
     * Loads at most one rich link per parentEntryId key into the map.
     */
    private void __fetchRelationshipDatabaseRichLinkAsDatabaseRichLink_1(
            ArrayMap<String, DatabaseRichLink> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // The flag is false where each key holds a single object, as here. It is true for the
            // list-valued loaders.
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> fetchRichLinkChunk(map));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId` FROM `DatabaseRichLink` WHERE `parentEntryId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // One-to-one: only keys the caller put in the map are filled. If several rows
                // share a parentEntryId, each put overwrites the last, so the last row read wins.
                if (_map.containsKey(_tmpKey)) {
                    final DatabaseRichLink _item_1;
                    final String _tmpImageId;
                    _tmpImageId = _cursor.getString(0);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(1);
                    final String _tmpUrl;
                    _tmpUrl = _cursor.getString(2);
                    final String _tmpAssetUrl;
                    _tmpAssetUrl = _cursor.getString(3);
                    final String _tmpMimeType;
                    _tmpMimeType = _cursor.getString(4);
                    final String _tmpDescription;
                    if (_cursor.isNull(5)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(5);
                    }
                    final String _tmpName;
                    _tmpName = _cursor.getString(6);
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(7);
                    _item_1 = new DatabaseRichLink(_tmpImageId, _tmpTitle, _tmpUrl, _tmpAssetUrl, _tmpMimeType, _tmpDescription, _tmpName, _tmpParentEntryId);
                    // Replacing the value of an existing key leaves the map's key set unchanged,
                    // so the map stays consistent while the cursor is walked.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads at most one routing result per parentEntryId key, including its optional wait-time
     * pair.
     */
    private void __fetchRelationshipDatabaseRoutingResultAsDatabaseRoutingResult_1(
            ArrayMap<String, DatabaseRoutingResult> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> fetchRoutingResultChunk(map));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds` FROM `DatabaseRoutingResult` WHERE `parentEntryId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final DatabaseRoutingResult _item_1;
                    final String _tmpId;
                    _tmpId = _cursor.getString(0);
                    final String _tmpRecordId;
                    _tmpRecordId = _cursor.getString(1);
                    final RoutingFailureType _tmpFailureType;
                    _tmpFailureType = __RoutingFailureType_stringToEnum(_cursor.getString(2));
                    final RoutingType _tmpRoutingType;
                    _tmpRoutingType = __RoutingType_stringToEnum(_cursor.getString(3));
                    final String _tmpFailureReason;
                    _tmpFailureReason = _cursor.getString(4);
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(5);
                    final EstimatedWaitTime _tmpEstimatedWaitTime;
                    // EstimatedWaitTime is null only when both columns are NULL. If either is set,
                    // it is built with the other part possibly null.
                    if (_cursor.isNull(6) && _cursor.isNull(7)) {
                        _tmpEstimatedWaitTime = null;
                    } else {
                        final Boolean _tmpIsEWTRequested;
                        final Integer _tmp;
                        if (_cursor.isNull(6)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(6);
                        }
                        // Tri-state: NULL gives null, 0 gives false and any nonzero value gives
                        // true. For example, 2 reads as true.
                        _tmpIsEWTRequested = _tmp == null ? null : _tmp != 0;
                        final Integer _tmpEstimatedWaitTimeInSeconds;
                        if (_cursor.isNull(7)) {
                            _tmpEstimatedWaitTimeInSeconds = null;
                        } else {
                            _tmpEstimatedWaitTimeInSeconds = _cursor.getInt(7);
                        }
                        _tmpEstimatedWaitTime = new EstimatedWaitTime(_tmpIsEWTRequested, _tmpEstimatedWaitTimeInSeconds);
                    }
                    _item_1 = new DatabaseRoutingResult(_tmpId, _tmpRecordId, _tmpFailureType, _tmpRoutingType, _tmpFailureReason, _tmpEstimatedWaitTime, _tmpParentEntryId);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads at most one routing work result per parentEntryId key.
     */
    private void __fetchRelationshipDatabaseRoutingWorkResultAsDatabaseRoutingWorkResult_1(
            ArrayMap<String, DatabaseRoutingWorkResult> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> fetchRoutingWorkResultChunk(map));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`workType`,`parentEntryId` FROM `DatabaseRoutingWorkResult` WHERE `parentEntryId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final DatabaseRoutingWorkResult _item_1;
                    final String _tmpId;
                    _tmpId = _cursor.getString(0);
                    final RoutingWorkType _tmpWorkType;
                    _tmpWorkType = __RoutingWorkType_stringToEnum(_cursor.getString(1));
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(2);
                    _item_1 = new DatabaseRoutingWorkResult(_tmpId, _tmpWorkType, _tmpParentEntryId);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads one select input per parentSectionId key, each with its option list.
     */
    private void __fetchRelationshipDatabaseSelectInputWithOptionsAsSelectInputWithOptions(
            LongSparseArray<DatabaseInputs.SelectInput.WithOptions> _map) {
        // Same contract as the string-keyed loaders, but keyed by section ids stored as longs.
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> fetchSelectInputChunk(map));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType` FROM `DatabaseSelectInput` WHERE `parentSectionId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // LongSparseArray is walked by index, and each key is bound as a long.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSectionId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Load the option lists for all rows first, then rewind and build the inputs.
            final LongSparseArray<ArrayList<DatabaseOptionItem>> _collectionOptions = new LongSparseArray<ArrayList<DatabaseOptionItem>>();
            // First pass: seed one empty option list per parentSectionId (column 0), so the option
            // loader knows which keys to fetch and has a list to append to.
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(0);
                if (!_collectionOptions.containsKey(_tmpKey)) {
                    _collectionOptions.put(_tmpKey, new ArrayList<DatabaseOptionItem>());
                }
            }
            // Rewind to before the first row so the build pass sees every row again after the
            // option lists are filled.
            _cursor.moveToPosition(-1);
            // Fills the pre-seeded lists in place. A key with no option rows keeps its empty list,
            // never null.
            __fetchRelationshipDatabaseOptionItemAsDatabaseOptionItem(_collectionOptions);
            while (_cursor.moveToNext()) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey_1)) {
                    final DatabaseInputs.SelectInput.WithOptions _item_1;
                    final DatabaseInputs.SelectInput _tmpInput;
                    final long _tmpParentSectionId;
                    _tmpParentSectionId = _cursor.getLong(0);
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
                    // Required is nullable: NULL stays null rather than defaulting to false.
                    _tmpRequired = _tmp == null ? null : _tmp != 0;
                    final boolean _tmpMultipleSelection;
                    // Unlike required, multipleSelection is read as a plain boolean with no null
                    // check. Nonzero means true.
                    _tmpMultipleSelection = _cursor.getInt(5) != 0;
                    final Integer _tmpSelectedOptionIndex;
                    if (_cursor.isNull(6)) {
                        _tmpSelectedOptionIndex = null;
                    } else {
                        _tmpSelectedOptionIndex = _cursor.getInt(6);
                    }
                    final Input.InputType _tmpInputType;
                    _tmpInputType = __InputType_stringToEnum(_cursor.getString(7));
                    _tmpInput = new DatabaseInputs.SelectInput(_tmpParentSectionId, _tmpId, _tmpLabel, _tmpHintText, _tmpRequired, _tmpMultipleSelection, _tmpSelectedOptionIndex, _tmpInputType);
                    // Options are looked up by the same parentSectionId key used when seeding, so
                    // select inputs sharing a parentSectionId get the same list instance.
                    final ArrayList<DatabaseOptionItem> _tmpOptionsList = _collectionOptions.get(_cursor.getLong(0));
                    _item_1 = new DatabaseInputs.SelectInput.WithOptions(_tmpInput, _tmpOptionsList);
                    // One select input per section. If several rows share a parentSectionId, each
                    // put replaces the last, so the last row read wins.
                    _map.put(_tmpKey_1, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads input sections per parentEntryId, then the select, date-picker and text input for each
     * section by section id.
     */
    private void __fetchRelationshipDatabaseSingleInputSectionAsSingleInputSectionBundle(
            ArrayMap<String, ArrayList<SingleInputSectionBundle>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> fetchSingleInputSectionChunk(map));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id` FROM `DatabaseSingleInputSection` WHERE `parentEntryId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // The true flag is passed where the cursor is read twice, with nested child queries run
        // between the two passes.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final LongSparseArray<DatabaseInputs.SelectInput.WithOptions> _collectionSelectInput = new LongSparseArray<DatabaseInputs.SelectInput.WithOptions>();
            final LongSparseArray<DatabaseInputs.DatePickerInput> _collectionDatePickerInput = new LongSparseArray<DatabaseInputs.DatePickerInput>();
            final LongSparseArray<DatabaseInputs.TextInput> _collectionTextInput = new LongSparseArray<DatabaseInputs.TextInput>();
            while (_cursor.moveToNext()) {
                // Each section's own id (column 4) is seeded as a key with a null value in all
                // three child maps, so each child loader knows which ids to query. Ids with no
                // matching child row keep null, so a bundle built below gets null for every input
                // kind its section lacks.
                final long _tmpKey = _cursor.getLong(4);
                if (!_collectionSelectInput.containsKey(_tmpKey)) {
                    _collectionSelectInput.put(_tmpKey, null);
                }
                final long _tmpKey_1 = _cursor.getLong(4);
                if (!_collectionDatePickerInput.containsKey(_tmpKey_1)) {
                    _collectionDatePickerInput.put(_tmpKey_1, null);
                }
                final long _tmpKey_2 = _cursor.getLong(4);
                if (!_collectionTextInput.containsKey(_tmpKey_2)) {
                    _collectionTextInput.put(_tmpKey_2, null);
                }
            }
            // Rewind to before the first row so the second pass starts at row 0. The three child
            // maps must be filled before that pass reads them.
            _cursor.moveToPosition(-1);
            __fetchRelationshipDatabaseSelectInputWithOptionsAsSelectInputWithOptions(_collectionSelectInput);
            __fetchRelationshipDatabaseDatePickerInputAsDatePickerInput(_collectionDatePickerInput);
            __fetchRelationshipDatabaseTextInputAsTextInput(_collectionTextInput);
            while (_cursor.moveToNext()) {
                final String _tmpKey_3;
                _tmpKey_3 = _cursor.getString(_itemKeyIndex);
                final ArrayList<SingleInputSectionBundle> _tmpMessageList = _map.get(_tmpKey_3);
                if (_tmpMessageList != null) {
                    final SingleInputSectionBundle _item_1;
                    final SingleInputSectionEntity _tmpMessage;
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(0);
                    final String _tmpNextSectionInputId;
                    if (_cursor.isNull(1)) {
                        _tmpNextSectionInputId = null;
                    } else {
                        _tmpNextSectionInputId = _cursor.getString(1);
                    }
                    final Boolean _tmpSubmitForm;
                    final Integer _tmp;
                    if (_cursor.isNull(2)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(2);
                    }
                    _tmpSubmitForm = _tmp == null ? null : _tmp != 0;
                    final InputSection.SectionType _tmpSectionType;
                    _tmpSectionType = __SectionType_stringToEnum(_cursor.getString(3));
                    final long _tmpId;
                    _tmpId = _cursor.getLong(4);
                    // The section entity is built from the same row whose id (column 4) keys the
                    // three child lookups below.
                    _tmpMessage = new SingleInputSectionEntity(_tmpParentEntryId, _tmpNextSectionInputId, _tmpSubmitForm, _tmpSectionType, _tmpId);
                    final DatabaseInputs.SelectInput.WithOptions _tmpSelectInputBundle;
                    final long _tmpKey_4;
                    _tmpKey_4 = _cursor.getLong(4);
                    _tmpSelectInputBundle = _collectionSelectInput.get(_tmpKey_4);
                    final DatabaseInputs.DatePickerInput _tmpDatePickerBundle;
                    final long _tmpKey_5;
                    _tmpKey_5 = _cursor.getLong(4);
                    _tmpDatePickerBundle = _collectionDatePickerInput.get(_tmpKey_5);
                    final DatabaseInputs.TextInput _tmpTextInputBundle;
                    final long _tmpKey_6;
                    _tmpKey_6 = _cursor.getLong(4);
                    _tmpTextInputBundle = _collectionTextInput.get(_tmpKey_6);
                    // At most one of the three child inputs is expected per section, but all three
                    // are passed, and absent ones are null.
                    _item_1 = new SingleInputSectionBundle(_tmpMessage, _tmpSelectInputBundle, _tmpDatePickerBundle, _tmpTextInputBundle);
                    // Sections are appended in cursor order to the list the caller seeded for the
                    // parent entry.
                    _tmpMessageList.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads one text input per parentSectionId key. Every column after required is optional.
     */
    private void __fetchRelationshipDatabaseTextInputAsTextInput(
            LongSparseArray<DatabaseInputs.TextInput> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> fetchTextInputChunk(map));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType` FROM `DatabaseTextInput` WHERE `parentSectionId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSectionId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final DatabaseInputs.TextInput _item_1;
                    final long _tmpParentSectionId;
                    _tmpParentSectionId = _cursor.getLong(0);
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
                    _tmpRequired = _tmp == null ? null : _tmp != 0;
                    final Input.TextInput.TextInputType _tmpTextInputType;
                    // Optional enum columns are converted only when not NULL, so a NULL never
                    // reaches the converter.
                    if (_cursor.isNull(5)) {
                        _tmpTextInputType = null;
                    } else {
                        _tmpTextInputType = __TextInputType_stringToEnum(_cursor.getString(5));
                    }
                    final String _tmpPlaceholder;
                    if (_cursor.isNull(6)) {
                        _tmpPlaceholder = null;
                    } else {
                        _tmpPlaceholder = _cursor.getString(6);
                    }
                    final String _tmpPrefixText;
                    if (_cursor.isNull(7)) {
                        _tmpPrefixText = null;
                    } else {
                        _tmpPrefixText = _cursor.getString(7);
                    }
                    final Integer _tmpMaximumCharacterCount;
                    if (_cursor.isNull(8)) {
                        _tmpMaximumCharacterCount = null;
                    } else {
                        _tmpMaximumCharacterCount = _cursor.getInt(8);
                    }
                    final Input.TextInput.TextContentType _tmpTextContentType;
                    if (_cursor.isNull(9)) {
                        _tmpTextContentType = null;
                    } else {
                        _tmpTextContentType = __TextContentType_stringToEnum(_cursor.getString(9));
                    }
                    final Input.TextInput.TextKeyboardType _tmpKeyboardType;
                    if (_cursor.isNull(10)) {
                        _tmpKeyboardType = null;
                    } else {
                        _tmpKeyboardType = __TextKeyboardType_stringToEnum(_cursor.getString(10));
                    }
                    final Input.InputType _tmpInputType;
                    // inputType has no null check. The stored string must name a known constant,
                    // or the converter throws.
                    _tmpInputType = __InputType_stringToEnum(_cursor.getString(11));
                    _item_1 = new DatabaseInputs.TextInput(_tmpParentSectionId, _tmpId, _tmpLabel, _tmpHintText, _tmpRequired, _tmpTextInputType, _tmpPlaceholder, _tmpPrefixText, _tmpMaximumCharacterCount, _tmpTextContentType, _tmpKeyboardType, _tmpInputType);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private Message.ConversationEntryMessageType __ConversationEntryMessageType_stringToEnum(String value) {
        // Stored strings must match a constant name exactly, case included. Anything else throws
        // IllegalArgumentException, and a null value makes the string switch throw
        // NullPointerException.
        switch(value) {
            case "StaticContentMessage": {
                return Message.ConversationEntryMessageType.StaticContentMessage;
            }
            case "ChoicesMessage": {
                return Message.ConversationEntryMessageType.ChoicesMessage;
            }
            case "ChoicesResponseMessage": {
                return Message.ConversationEntryMessageType.ChoicesResponseMessage;
            }
            case "FormMessage": {
                return Message.ConversationEntryMessageType.FormMessage;
            }
            case "FormResponseMessage": {
                return Message.ConversationEntryMessageType.FormResponseMessage;
            }
            default: {
                // An unknown stored value fails the whole load rather than falling back to a
                // default.
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }

    /**
     * Loads at most one unknown entry per parentEntryId key.
     */
    private void __fetchRelationshipDatabaseUnknownEntryAsDatabaseUnknownEntry(
            ArrayMap<String, DatabaseUnknownEntry> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> fetchUnknownEntryChunk(map));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`parentEntryId` FROM `DatabaseUnknownEntry` WHERE `parentEntryId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final DatabaseUnknownEntry _item_1;
                    final String _tmpId;
                    _tmpId = _cursor.getString(0);
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(1);
                    _item_1 = new DatabaseUnknownEntry(_tmpId, _tmpParentEntryId);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private ConversationEntryType __ConversationEntryType_stringToEnum(String value) {
        // Same exact-name rule as the other converters: every stored entry type must be one of
        // these ten names.
        switch(value) {
            case "Message": {
                return ConversationEntryType.Message;
            }
            case "RoutingResult": {
                return ConversationEntryType.RoutingResult;
            }
            case "ParticipantChanged": {
                return ConversationEntryType.ParticipantChanged;
            }
            case "ReadAcknowledgement": {
                return ConversationEntryType.ReadAcknowledgement;
            }
            case "DeliveryAcknowledgement": {
                return ConversationEntryType.DeliveryAcknowledgement;
            }
            case "TypingIndicator": {
                return ConversationEntryType.TypingIndicator;
            }
            case "TypingStartedIndicator": {
                return ConversationEntryType.TypingStartedIndicator;
            }
            case "TypingStoppedIndicator": {
                return ConversationEntryType.TypingStoppedIndicator;
            }
            case "RoutingWorkResult": {
                return ConversationEntryType.RoutingWorkResult;
            }
            case "UnknownEntry": {
                return ConversationEntryType.UnknownEntry;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }

    /**
     * Loads at most one web view per parentEntryId key, parsing URLs and decoding parameter maps.
     */
    private void __fetchRelationshipDatabaseWebViewAsDatabaseWebView(
            ArrayMap<String, DatabaseWebView> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> fetchWebViewChunk(map));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl` FROM `DatabaseWebView` WHERE `parentEntryId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final DatabaseWebView _item_1;
                    final String _tmpId;
                    _tmpId = _cursor.getString(0);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(1);
                    final URL _tmpUrl;
                    final String _tmp;
                    if (_cursor.isNull(2)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(2);
                    }
                    // A NULL url column is passed to the parser as null.
                    _tmpUrl = UrlConverter.parseUrl(_tmp);
                    final Map<String, String> _tmpQueryParams;
                    // queryParams and pathParams are read without a NULL check and stored as JSON
                    // text decoded into string maps.
                    _tmpQueryParams = StringMapJson.decode(_cursor.getString(3));
                    final Map<String, String> _tmpPathParams;
                    _tmpPathParams = StringMapJson.decode(_cursor.getString(4));
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(5);
                    final URL _tmpFormattedUrl;
                    final String _tmp_3;
                    if (_cursor.isNull(6)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(6);
                    }
                    // formattedUrl gets the same NULL handling as url.
                    _tmpFormattedUrl = UrlConverter.parseUrl(_tmp_3);
                    _item_1 = new DatabaseWebView(_tmpId, _tmpTitle, _tmpUrl, _tmpQueryParams, _tmpPathParams, _tmpParentEntryId, _tmpFormattedUrl);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private FormError.ErrorType __ErrorType_stringToEnum(String value) {
        // Same exact-name rule: the four error types listed are the only values accepted.
        switch(value) {
            case "FormRequestExpired": {
                return FormError.ErrorType.FormRequestExpired;
            }
            case "ApiResultErrorCode": {
                return FormError.ErrorType.ApiResultErrorCode;
            }
            case "InvalidFormResponse": {
                return FormError.ErrorType.InvalidFormResponse;
            }
            case "InternalServerError": {
                return FormError.ErrorType.InternalServerError;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }

    /**
     * Returns the shared immutable empty list, so callers cannot add to it.
     */
    public static List<Class<?>> getEmptyList() {
        return Collections.emptyList();
    }
}
