package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import conversation.converters.PreChatErrorTypeConverter;
import app.conversation.update.ConversationInboundHighWatermarkUpdate;
import app.conversation.update.ConversationOutboundHighWatermarkUpdate;
import app.conversation.update.ConversationDorveNoSubmissionUpdate;
import app.conversation.update.ConversationTermsAndConditionsUpdate;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import model.ConversationData;
import model.ConversationEntryData;
import model.ConversationRecord;
import model.TermsAndConditionsDto;

/**
 * Room DAO for conversation rows. Every operation runs inside a database transaction, and each
 * read builds ConversationData from a conversation row plus related rows that are loaded in bulk
 * by the fill calls.
 */
public final class ConversationDaoImpl extends ConversationDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<ConversationRecord> conversationInsertionAdapter;
    private final EntityDeletionOrUpdateAdapter<ConversationRecord> conversationDeletionAdapter;
    private final EntityDeletionOrUpdateAdapter<ConversationRecord> conversationUpdateAdapter;
    private final EntityDeletionOrUpdateAdapter<ConversationInboundHighWatermarkUpdate> choiceUpdateAdapter;
    private final EntityDeletionOrUpdateAdapter<ConversationOutboundHighWatermarkUpdate> attachmentDeleteAdapter;
    private final EntityDeletionOrUpdateAdapter<ConversationDorveNoSubmissionUpdate> choiceDeleteAdapter;
    private final EntityDeletionOrUpdateAdapter<ConversationTermsAndConditionsUpdate> formUpdateAdapter;
    private final SharedSQLiteStatement clearConversationsStatement;
    private final SharedSQLiteStatement clearAllStatement;

    /**
     * Matches the exact, case-sensitive enum name. Any other string throws
     * IllegalArgumentException. A null value throws NullPointerException from the switch before
     * any case is checked.
     */
    private FormResult.FormResultType stringToFormResultType(String value) {
        switch (value) {
            case "FormRecordsResult":
                return FormResult.FormResultType.FormRecordsResult;
            case "FormInputsResponse":
                return FormResult.FormResultType.FormInputsResponse;
            case "FormErrorResult":
                return FormResult.FormResultType.FormErrorResult;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Matches the exact, case-sensitive enum name. An unknown value throws, and null fails in the
     * switch itself.
     */
    private Input.InputType stringToInputType(String value) {
        switch (value) {
            case "DatePickerInput":
                return Input.InputType.DatePickerInput;
            case "OptionPickerInput":
                return Input.InputType.OptionPickerInput;
            case "TextInput":
                return Input.InputType.TextInput;
            case "SelectInput":
                return Input.InputType.SelectInput;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    // Batch callback for the recursive relationship fetch.
    private Unit fetchRelatedListsByIdentifierBatch(ArrayMap map) {
        // The Unit return lets this stand as a Kotlin function type that returns Unit.
        fetchRelatedListsByIdentifier(map);
        return Unit.INSTANCE;
    }

    /**
     * Only the two listed names are accepted. Anything else, including null, throws instead of
     * falling back to a default.
     */
    private InputValue.InputValueType stringToInputValueType(String value) {
        switch (value) {
            case "SelectedOptionsInputValue":
                return InputValue.InputValueType.SelectedOptionsInputValue;
            case "SingleInputValue":
                return InputValue.InputValueType.SingleInputValue;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    // Batch callback for the recursive relationship fetch.
    private Unit fetchRelatedByEntryIdBatch(ArrayMap map) {
        fetchRelatedByEntryId(map);
        return Unit.INSTANCE;
    }

    /**
     * The stored text must equal the enum name exactly. "consent" in lower case would throw, not
     * map to Consent.
     */
    private MessageReason stringToMessageReason(String value) {
        switch (value) {
            case "Consent":
                return MessageReason.Consent;
            case "Unknown":
                return MessageReason.Unknown;
            case "AutomatedResponse":
                return MessageReason.AutomatedResponse;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    // Batch callback for the recursive relationship fetch.
    private Unit fetchRelatedListsByEntryIdBatch(ArrayMap map) {
        fetchRelatedListsByEntryId(map);
        return Unit.INSTANCE;
    }

    /**
     * Same exact-name rule as the other converters. Unknown is a real enum value here, not a
     * fallback for strings that don't match.
     */
    private ParticipantChangedOperation stringToParticipantChangedOperation(String value) {
        switch (value) {
            case "Remove":
                return ParticipantChangedOperation.Remove;
            case "Add":
                return ParticipantChangedOperation.Add;
            case "Unknown":
                return ParticipantChangedOperation.Unknown;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    // Batch callback for the recursive relationship fetch.
    private Unit fetchRelatedDetailsByEntryIdBatch(ArrayMap map) {
        fetchRelatedDetailsByEntryId(map);
        return Unit.INSTANCE;
    }

    @Override
    public Object insertAll(final List<? extends ConversationRecord> conversations,
                            Continuation<? super List<Long>> $completion) {
        // The true flag marks this as a transactional call, so it runs on Room's transaction
        // executor.
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // All inserts share one transaction, so a failure partway leaves none of the list
                // in the table.
                database.beginTransaction();
                try {
                    // The ids come back in the same order as the input list, one per record.
                    List<Long> _result = conversationInsertionAdapter.insertAndReturnIdsList(conversations);
                    // This is reached only if no exception was thrown. Without it, endTransaction
                    // rolls back.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteConversation(final ConversationRecord conversation,
                                     Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    int _total = 0;
                    // handle returns the number of rows removed, which is 0 when no row has this
                    // record's key.
                    _total += conversationDeletionAdapter.handle(conversation);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object loadConversation(final UUID identifier, Continuation<? super ConversationData> $completion) {
        // The statement is taken from Room's pool and must be released, which the inner finally
        // below does after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseConversation WHERE identifier = ? LIMIT 1", 1);
        int _argIndex = 1;
        // The UUID is bound as a 16-byte blob, so the identifier column must hold UUIDs in the
        // same byte form for the comparison to match.
        _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(identifier));
        // The signal lets cancelling the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<ConversationData>() {
            @Override
            public ConversationData call() throws Exception {
                // The main query and every fill query run in one transaction, so the conversation
                // and its related rows come from the same state of the database.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
                        final int _cursorIndexOfDeveloperName = CursorUtil.getColumnIndexOrThrow(_cursor, "developerName");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                        final int _cursorIndexOfInboundHighWatermarkEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "inboundHighWatermarkEntryId");
                        final int _cursorIndexOfOutboundHighWatermarkEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "outboundHighWatermarkEntryId");
                        final int _cursorIndexOfLastActivityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityTimestamp");
                        final int _cursorIndexOfDorveNoSubmissionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dorveNoSubmissionTimestamp");
                        final int _cursorIndexOfIsTermsAndConditionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsEnabled");
                        final int _cursorIndexOfIsTermsAndConditionsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsRequired");
                        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                        final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
                        final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
                        final ArrayMap _collectionEntries = new ArrayMap<>();
                        final ArrayMap _collectionInputSections = new ArrayMap<>();
                        final ArrayMap _collectionInboundHighWatermarkEntry = new ArrayMap<>();
                        final ArrayMap _collectionOutboundHighWatermarkEntry = new ArrayMap<>();
                        final ArrayMap _collectionRecordResults = new ArrayMap<>();
                        final LongSparseArray _sparseCollectionRoutingResult = new LongSparseArray<>();
                        final ArrayMap _collectionRoutingWorkResult = new ArrayMap<>();
                        // The first pass only collects keys. Related rows are loaded afterwards
                        // with one batch per relation, not one query per conversation.
                        while (_cursor.moveToNext()) {
                            final ByteBuffer _tmpKey;
                            // Keys are ByteBuffers because ByteBuffer equality compares content.
                            // Two getBlob calls return different arrays, and raw byte[] keys would
                            // compare by identity and never match.
                            _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            // The containsKey guard keeps the list already present if the same
                            // identifier shows up again.
                            if (!_collectionEntries.containsKey(_tmpKey)) {
                                _collectionEntries.put(_tmpKey, new ArrayList<>());
                            }
                            final ByteBuffer _tmpKey_1;
                            _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            if (!_collectionInputSections.containsKey(_tmpKey_1)) {
                                _collectionInputSections.put(_tmpKey_1, new ArrayList<>());
                            }
                            final String _tmpKey_2;
                            if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                                _tmpKey_2 = null;
                            } else {
                                _tmpKey_2 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
                            }
                            // A NULL watermark id is never put in the map, so the fill never sees
                            // a null key. The second pass then gives null for that field without a
                            // lookup.
                            if (_tmpKey_2 != null) {
                                // The null value is only a placeholder. After the fill, the value
                                // under this key is the loaded entry, or still null if none was
                                // found.
                                _collectionInboundHighWatermarkEntry.put(_tmpKey_2, null);
                            }
                            final String _tmpKey_3;
                            if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                                _tmpKey_3 = null;
                            } else {
                                _tmpKey_3 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
                            }
                            if (_tmpKey_3 != null) {
                                _collectionOutboundHighWatermarkEntry.put(_tmpKey_3, null);
                            }
                            final ByteBuffer _tmpKey_4;
                            _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            if (!_collectionRecordResults.containsKey(_tmpKey_4)) {
                                _collectionRecordResults.put(_tmpKey_4, new ArrayList<>());
                            }
                            final long _tmpKey_5;
                            // Here the key is lastActivityTimestamp, not the identifier. Two
                            // conversations with the same timestamp share one slot and get the
                            // same loaded value.
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
                            _sparseCollectionRoutingResult.put(_tmpKey_5, null);
                            final ByteBuffer _tmpKey_6;
                            _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            if (!_collectionRoutingWorkResult.containsKey(_tmpKey_6)) {
                                _collectionRoutingWorkResult.put(_tmpKey_6, new ArrayList<>());
                            }
                        }
                        // This rewinds before the second pass. The fill calls use their own
                        // queries, so the cursor position stays where the first loop left it.
                        _cursor.moveToPosition(-1);
                        // Each map goes to a fill call with its keys already in place. The second
                        // pass reads back the values under those same keys.
                        fillEntryDetails(_collectionEntries);
                        fillInputSections(_collectionInputSections);
                        fillRichLinks(_collectionInboundHighWatermarkEntry);
                        fillRichLinks(_collectionOutboundHighWatermarkEntry);
                        fillRecordResults(_collectionRecordResults);
                        fillRoutingResults(_sparseCollectionRoutingResult);
                        fillRoutingWorkResults(_collectionRoutingWorkResult);
                        final ConversationData _result;
                        // Only the first row is used. With LIMIT 1 there is at most one, and an
                        // empty cursor gives a null result.
                        if (_cursor.moveToFirst()) {
                            final ConversationRecord _tmpConversation;
                            final UUID _tmpIdentifier;
                            final byte[] _tmp;
                            _tmp = _cursor.getBlob(_cursorIndexOfIdentifier);
                            _tmpIdentifier = UUIDUtil.convertByteToUUID(_tmp);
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
                            // The embedded terms object is null only when all five of its columns
                            // are NULL. If any one is set, an object is built from whatever the
                            // other columns hold.
                            if (!(_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) && _cursor.isNull(_cursorIndexOfIsTermsAndConditionsRequired) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfErrorType))) {
                                final boolean _tmpIsTermsAndConditionsEnabled;
                                final int _tmp_1;
                                // The enabled and checked flags are stored as integers. Any
                                // non-zero value reads as true, e.g. 1 gives true and 0 gives
                                // false.
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsEnabled);
                                _tmpIsTermsAndConditionsEnabled = _tmp_1 != 0;
                                final Boolean _tmpIsTermsAndConditionsRequired;
                                final Integer _tmp_2;
                                // Only the required flag keeps NULL as a distinct third state. It
                                // becomes a null Boolean, not false.
                                if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsRequired)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsRequired);
                                }
                                if (_tmp_2 == null) {
                                    _tmpIsTermsAndConditionsRequired = null;
                                } else {
                                    _tmpIsTermsAndConditionsRequired = _tmp_2 != 0;
                                }
                                final String _tmpLabel;
                                if (_cursor.isNull(_cursorIndexOfLabel)) {
                                    _tmpLabel = null;
                                } else {
                                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                                }
                                final boolean _tmpIsChecked;
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(_cursorIndexOfIsChecked);
                                _tmpIsChecked = _tmp_3 != 0;
                                final PreChatErrorType _tmpErrorType;
                                // The error type text goes through PreChatErrorTypeConverter, not
                                // through the private enum converters in this class.
                                _tmpErrorType = PreChatErrorTypeConverter.toDorveNoErrorType(_cursor.getString(_cursorIndexOfErrorType));
                                _tmpTermsAndConditions = new TermsAndConditionsDto(_tmpIsTermsAndConditionsEnabled, _tmpIsTermsAndConditionsRequired, _tmpLabel, _tmpIsChecked, _tmpErrorType);
                            } else {
                                _tmpTermsAndConditions = null;
                            }
                            _tmpConversation = new ConversationRecord(_tmpIdentifier, _tmpDeveloperName, _tmpCreatedAt, _tmpInboundHighWatermarkEntryId, _tmpOutboundHighWatermarkEntryId, _tmpLastActivityTimestamp, _tmpDorveNoSubmissionTimestamp, _tmpTermsAndConditions);
                            final ArrayList _tmpEntries;
                            final ByteBuffer _tmpKey_7;
                            // Each lookup key must be built the same way as in the first pass, a
                            // fresh ByteBuffer over the identifier blob, or the get returns null.
                            _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            _tmpEntries = (ArrayList) _collectionEntries.get(_tmpKey_7);
                            final ArrayList _tmpInputSections;
                            final ByteBuffer _tmpKey_8;
                            _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            _tmpInputSections = (ArrayList) _collectionInputSections.get(_tmpKey_8);
                            final ConversationEntryData _tmpEntry;
                            final String _tmpKey_9;
                            if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                                _tmpKey_9 = null;
                            } else {
                                _tmpKey_9 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
                            }
                            if (_tmpKey_9 != null) {
                                _tmpEntry = (ConversationEntryData) _collectionInboundHighWatermarkEntry.get(_tmpKey_9);
                            } else {
                                _tmpEntry = null;
                            }
                            final ConversationEntryData _tmpEntry_1;
                            final String _tmpKey_10;
                            if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                                _tmpKey_10 = null;
                            } else {
                                _tmpKey_10 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
                            }
                            if (_tmpKey_10 != null) {
                                _tmpEntry_1 = (ConversationEntryData) _collectionOutboundHighWatermarkEntry.get(_tmpKey_10);
                            } else {
                                _tmpEntry_1 = null;
                            }
                            final ArrayList _tmpRecordResults;
                            final ByteBuffer _tmpKey_11;
                            _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            _tmpRecordResults = (ArrayList) _collectionRecordResults.get(_tmpKey_11);
                            final ConversationEntryData _tmpEntry_2;
                            final long _tmpKey_12;
                            // This reads the same timestamp column used as the key in the first
                            // pass, so rows with equal timestamps resolve to the same entry.
                            _tmpKey_12 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
                            _tmpEntry_2 = (ConversationEntryData) _sparseCollectionRoutingResult.get(_tmpKey_12);
                            final ArrayList _tmpRoutingWorkResults;
                            final ByteBuffer _tmpKey_13;
                            _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            _tmpRoutingWorkResults = (ArrayList) _collectionRoutingWorkResult.get(_tmpKey_13);
                            _result = new ConversationData(_tmpConversation, _tmpEntries, _tmpInputSections, _tmpEntry, _tmpEntry_1, _tmpRecordResults, _tmpEntry_2, _tmpRoutingWorkResults);
                        } else {
                            _result = null;
                        }
                        // A read-only call still marks the transaction successful so that it ends
                        // with a commit and not a rollback.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Closing the cursor comes before releasing the statement, and both run
                        // even if building the result throws.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<ConversationData>> observeRecent(final int limit, final Long before) {
        // SQL treats a comparison with NULL as unknown, so a null before matches no rows and each
        // emission is an empty list. Rows whose createdAt is NULL never match either. The newest
        // rows come first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseConversation WHERE createdAt < ? ORDER BY createdAt DESC LIMIT ?", 2);
        int _argIndex = 1;
        if (before == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, before);
        }
        _argIndex = 2;
        // SQLite treats a negative LIMIT as no limit, so -1 returns every matching row and 0
        // returns none.
        _statement.bindLong(_argIndex, limit);
        // The flow re-runs the query whenever any listed table changes. A table read by the fill
        // calls but left off this list would not trigger a new emission.
        return CoroutinesRoom.createFlow(database, true, new String[]{
                "DatabaseConversationParticipantCrossRef", "DatabaseParticipant",
                "DatabaseDorveNoField", "DatabaseConversationEntryParticipantCrossRef",
                "DatabaseAttachment", "DatabaseOptionItem", "DatabaseChoicesResponse",
                "DatabaseItemWithInteractionsCrossRef", "DatabaseItemWithInteractions",
                "DatabaseCarousel", "DatabaseRichLink", "DatabaseWebView",
                "DatabaseFormOptionItemCrossRef", "DatabaseSelectInput",
                "DatabaseDatePickerInput", "DatabaseTextInput", "DatabaseSingleInputSection",
                "DatabaseFormInputs", "DatabaseFormOptionItemSelectionCrossRef",
                "DatabaseInputValue", "DatabaseRecordResult", "DatabaseFormError",
                "DatabaseFormResponse", "DatabaseMessage", "DatabaseEntriesParticipantCrossRef",
                "DatabaseParticipantMenu", "DatabaseEntries", "DatabaseRoutingResult",
                "DatabaseRoutingWorkResult", "DatabaseUnknownEntry",
                "DatabaseConversationEntry", "DatabaseActiveParticipant", "DatabaseConversation"
        }, new Callable<List<ConversationData>>() {
            @Override
            public List<ConversationData> call() throws Exception {
                // Each re-run opens its own transaction, so every emitted list comes from one
                // consistent state.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
                        final int _cursorIndexOfDeveloperName = CursorUtil.getColumnIndexOrThrow(_cursor, "developerName");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                        final int _cursorIndexOfInboundHighWatermarkEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "inboundHighWatermarkEntryId");
                        final int _cursorIndexOfOutboundHighWatermarkEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "outboundHighWatermarkEntryId");
                        final int _cursorIndexOfLastActivityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityTimestamp");
                        final int _cursorIndexOfDorveNoSubmissionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dorveNoSubmissionTimestamp");
                        final int _cursorIndexOfIsTermsAndConditionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsEnabled");
                        final int _cursorIndexOfIsTermsAndConditionsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsRequired");
                        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                        final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
                        final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
                        final ArrayMap _collectionEntries = new ArrayMap<>();
                        final ArrayMap _collectionInputSections = new ArrayMap<>();
                        final ArrayMap _collectionInboundHighWatermarkEntry = new ArrayMap<>();
                        final ArrayMap _collectionOutboundHighWatermarkEntry = new ArrayMap<>();
                        final ArrayMap _collectionRecordResults = new ArrayMap<>();
                        final LongSparseArray _sparseCollectionRoutingResult = new LongSparseArray<>();
                        final ArrayMap _collectionRoutingWorkResult = new ArrayMap<>();
                        // This has the same two-pass shape as loadConversation. All related rows
                        // for the whole page are collected and loaded in one batch per relation
                        // before any item is built.
                        while (_cursor.moveToNext()) {
                            final ByteBuffer _tmpKey;
                            _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            // Each identifier gets a list only once, even if it appears on several
                            // rows.
                            if (!_collectionEntries.containsKey(_tmpKey)) {
                                _collectionEntries.put(_tmpKey, new ArrayList<>());
                            }
                            final ByteBuffer _tmpKey_1;
                            _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            if (!_collectionInputSections.containsKey(_tmpKey_1)) {
                                _collectionInputSections.put(_tmpKey_1, new ArrayList<>());
                            }
                            final String _tmpKey_2;
                            if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                                _tmpKey_2 = null;
                            } else {
                                _tmpKey_2 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
                            }
                            if (_tmpKey_2 != null) {
                                _collectionInboundHighWatermarkEntry.put(_tmpKey_2, null);
                            }
                            final String _tmpKey_3;
                            if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                                _tmpKey_3 = null;
                            } else {
                                _tmpKey_3 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
                            }
                            if (_tmpKey_3 != null) {
                                _collectionOutboundHighWatermarkEntry.put(_tmpKey_3, null);
                            }
                            final ByteBuffer _tmpKey_4;
                            _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            if (!_collectionRecordResults.containsKey(_tmpKey_4)) {
                                _collectionRecordResults.put(_tmpKey_4, new ArrayList<>());
                            }
                            final long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
                            // The timestamp is the key for this relation, so conversations with
                            // equal timestamps share one slot.
                            _sparseCollectionRoutingResult.put(_tmpKey_5, null);
                            final ByteBuffer _tmpKey_6;
                            _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            if (!_collectionRoutingWorkResult.containsKey(_tmpKey_6)) {
                                _collectionRoutingWorkResult.put(_tmpKey_6, new ArrayList<>());
                            }
                        }
                        // This rewind is required because the second loop uses moveToNext, which
                        // would return false at once if the cursor were still past the last row.
                        _cursor.moveToPosition(-1);
                        fillEntryDetails(_collectionEntries);
                        fillInputSections(_collectionInputSections);
                        fillRichLinks(_collectionInboundHighWatermarkEntry);
                        fillRichLinks(_collectionOutboundHighWatermarkEntry);
                        fillRecordResults(_collectionRecordResults);
                        fillRoutingResults(_sparseCollectionRoutingResult);
                        fillRoutingWorkResults(_collectionRoutingWorkResult);
                        // The list is sized from the row count, since every cursor row becomes
                        // exactly one item.
                        final List<ConversationData> _result = new ArrayList<ConversationData>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ConversationRecord _item;
                            final UUID _tmpIdentifier;
                            final byte[] _tmp;
                            _tmp = _cursor.getBlob(_cursorIndexOfIdentifier);
                            _tmpIdentifier = UUIDUtil.convertByteToUUID(_tmp);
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
                            // The all-five-NULL rule applies here too. One non-NULL column is
                            // enough for a terms object to be built.
                            if (!(_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) && _cursor.isNull(_cursorIndexOfIsTermsAndConditionsRequired) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfErrorType))) {
                                final boolean _tmpIsTermsAndConditionsEnabled;
                                final int _tmp_1;
                                // An integer is read as a flag this way, with any non-zero value
                                // meaning true.
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsEnabled);
                                _tmpIsTermsAndConditionsEnabled = _tmp_1 != 0;
                                final Boolean _tmpIsTermsAndConditionsRequired;
                                final Integer _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsRequired)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsRequired);
                                }
                                if (_tmp_2 == null) {
                                    _tmpIsTermsAndConditionsRequired = null;
                                } else {
                                    _tmpIsTermsAndConditionsRequired = _tmp_2 != 0;
                                }
                                final String _tmpLabel;
                                if (_cursor.isNull(_cursorIndexOfLabel)) {
                                    _tmpLabel = null;
                                } else {
                                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                                }
                                final boolean _tmpIsChecked;
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(_cursorIndexOfIsChecked);
                                _tmpIsChecked = _tmp_3 != 0;
                                final PreChatErrorType _tmpErrorType;
                                _tmpErrorType = PreChatErrorTypeConverter.toDorveNoErrorType(_cursor.getString(_cursorIndexOfErrorType));
                                _tmpTermsAndConditions = new TermsAndConditionsDto(_tmpIsTermsAndConditionsEnabled, _tmpIsTermsAndConditionsRequired, _tmpLabel, _tmpIsChecked, _tmpErrorType);
                            } else {
                                _tmpTermsAndConditions = null;
                            }
                            _item = new ConversationRecord(_tmpIdentifier, _tmpDeveloperName, _tmpCreatedAt, _tmpInboundHighWatermarkEntryId, _tmpOutboundHighWatermarkEntryId, _tmpLastActivityTimestamp, _tmpDorveNoSubmissionTimestamp, _tmpTermsAndConditions);
                            final ArrayList _tmpEntriesCollection;
                            final ByteBuffer _tmpKey_7;
                            _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            // The lookup must use the same content-based key as the first pass, so
                            // a fresh ByteBuffer over the blob is built again.
                            _tmpEntriesCollection = (ArrayList) _collectionEntries.get(_tmpKey_7);
                            final ArrayList _tmpInputSectionsCollection;
                            final ByteBuffer _tmpKey_8;
                            _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            _tmpInputSectionsCollection = (ArrayList) _collectionInputSections.get(_tmpKey_8);
                            final ConversationEntryData _tmpInboundHighWatermarkEntryCollection;
                            final String _tmpKey_9;
                            if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                                _tmpKey_9 = null;
                            } else {
                                _tmpKey_9 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
                            }
                            // A NULL watermark id skips the lookup and gives null.
                            if (_tmpKey_9 != null) {
                                _tmpInboundHighWatermarkEntryCollection = (ConversationEntryData) _collectionInboundHighWatermarkEntry.get(_tmpKey_9);
                            } else {
                                _tmpInboundHighWatermarkEntryCollection = null;
                            }
                            final ConversationEntryData _tmpOutboundHighWatermarkEntryCollection;
                            final String _tmpKey_10;
                            if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                                _tmpKey_10 = null;
                            } else {
                                _tmpKey_10 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
                            }
                            if (_tmpKey_10 != null) {
                                _tmpOutboundHighWatermarkEntryCollection = (ConversationEntryData) _collectionOutboundHighWatermarkEntry.get(_tmpKey_10);
                            } else {
                                _tmpOutboundHighWatermarkEntryCollection = null;
                            }
                            final ArrayList _tmpRecordResultsCollection;
                            final ByteBuffer _tmpKey_11;
                            _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            _tmpRecordResultsCollection = (ArrayList) _collectionRecordResults.get(_tmpKey_11);
                            final ConversationEntryData _tmpRoutingResultCollection;
                            final long _tmpKey_12;
                            _tmpKey_12 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
                            // The lookup uses the same timestamp column that was the key in the
                            // first pass.
                            _tmpRoutingResultCollection = (ConversationEntryData) _sparseCollectionRoutingResult.get(_tmpKey_12);
                            final ArrayList _tmpRoutingWorkResultsCollection;
                            final ByteBuffer _tmpKey_13;
                            _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
                            _tmpRoutingWorkResultsCollection = (ArrayList) _collectionRoutingWorkResult.get(_tmpKey_13);
                            final ConversationData _item_1;
                            _item_1 = new ConversationData(_item, _tmpEntriesCollection, _tmpInputSectionsCollection, _tmpInboundHighWatermarkEntryCollection, _tmpOutboundHighWatermarkEntryCollection, _tmpRecordResultsCollection, _tmpRoutingResultCollection, _tmpRoutingWorkResultsCollection);
                            _result.add(_item_1);
                        }
                        // This marks the read successful so that endTransaction commits rather
                        // than rolls back.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed on every run, but the statement stays open so the
                        // next re-run can bind and reuse it.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            // The statement is released only when the callable is collected, because the flow may
            // re-run the same bound query many times.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

}
