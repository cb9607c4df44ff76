/*
 * Stores conversation entries and reads each page of them back with all related rows. insert and
 * insertAll skip stored entries, insertEntry replaces them, needsUpdate rewrites a row by entryId,
 * and markFailed and updateStatus change a few columns of rows matched by entryId or identifier.
 * observeEntries returns a paging source whose convertRows collects the page's entry ids into maps
 * and hands each map to a private loader, which runs one IN query and fills the map in place.
 * Nested loaders repeat that collect, load and build pattern one level down, and the parse methods
 * throw on unlisted stored strings, failing the page.
 */
package app.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType;

import conversation.converters.ConversationEntryStatusConverter;
import conversation.converters.FormatTypeConverter;
import conversation.converters.StringMapJson;
import conversation.converters.UrlConverter;
import entity.ConversationEntryRecord;
import entity.ConversationEntryData;
import entity.EntryErrorInfo;
import entity.DatabaseParticipant;

import form.input.FormInputsRecord;
import form.input.FormInputsWithSections;
import form.input.InputRecords;
import form.input.InputValueRecord;
import form.input.InputValueWithOptions;
import form.input.SectionRecord;
import form.input.SectionWithInputs;

import form.model.FormErrorRecord;
import form.model.FormResultRecord;
import form.model.FormSubmission;
import form.model.DatabaseRecordResult;

import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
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
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import entity.DatabaseAttachment;
import entity.DatabaseCarousel;
import entity.DatabaseCarouselWithRelated;
import entity.DatabaseItemWithInteractions;
import entity.DatabaseItemWithInteractionsWithRelated;
import entity.DatabaseOptionItem;
import entity.DatabaseRichLink;
import entity.DatabaseWebView;

import conversation.model.DatabaseMessage;
import conversation.model.DatabaseMessageWithRelated;

import messaging.entry.DatabaseEntries;
import messaging.entry.DatabaseEntriesWithRelated;
import messaging.entry.DatabaseParticipantMenuWithRelated;
import messaging.entry.DatabaseRoutingResult;
import messaging.entry.DatabaseRoutingWorkResult;
import messaging.entry.DatabaseUnknownEntry;
import messaging.entry.EntryReference;

/**
 * This DAO writes rows of DatabaseConversationEntry and reads them back with their related rows.
 * The related rows are gathered per page through batched IN queries keyed by entry id or by
 * numeric ids.
 */
public final class ConversationEntryDaoImpl extends ConversationEntryDao {
    /**
     * The same database instance backs every adapter and statement created in the constructor.
     */
    private final RoomDatabase database;

    /**
     * This adapter ignores conflicts: inserting an entry whose key already exists keeps the stored
     * row.
     */
    private final EntityInsertionAdapter<ConversationEntryRecord> insertAdapter;

    /**
     * This adapter replaces on conflict. insertEntry uses this one.
     */
    private final EntityInsertionAdapter<ConversationEntryRecord> insertOrReplaceAdapter;

    /**
     * This adapter deletes by entryId only. The other ten columns of the entry play no part.
     */
    private final EntityDeletionOrUpdateAdapter<ConversationEntryRecord> deleteAdapter;

    /**
     * This adapter rewrites every column of the row whose entryId matches.
     */
    private final EntityDeletionOrUpdateAdapter<ConversationEntryRecord> updateAdapter;

    /**
     * This statement is used by markFailed and sets only the two error columns.
     */
    private final SharedSQLiteStatement updateErrorStatement;

    /**
     * This statement is used by updateStatus and sets only the status column, subject to the guard
     * in its SQL.
     */
    private final SharedSQLiteStatement updateStatusStatement;

    /**
     * The three entry-writing adapters bind the same eleven values in the same order, and
     * updateAdapter adds the key as the twelfth.
     */
    public ConversationEntryDaoImpl(RoomDatabase database) {
        this.database = database;
        // insert and insertAll both go through this adapter, so neither can change a stored entry.
        // needsUpdate is the path that rewrites one.
        this.insertAdapter = new EntityInsertionAdapter<ConversationEntryRecord>(database) {
            @Override
            protected String createQuery() {
                // On a unique or primary key conflict, OR IGNORE skips this row without an error
                // and leaves the stored row exactly as it was.
                return "INSERT OR IGNORE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ConversationEntryRecord value) {
                // Parameter positions follow the column list in createQuery(), from 1 for
                // senderDisplayName to 11 for errorCode. Reordering one side without the other
                // stores values in the wrong columns.
                statement.bindString(1, value.getSenderDisplayName());
                // conversationId goes through the same conversion as the query parameter in
                // observeEntries. The reader takes it back with getBlob.
                statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getConversationId()));
                // identifier is the entry's second id. markFailed and updateStatus match it as
                // well as entryId, and convertRows keys one of the two reply lookups by it.
                statement.bindString(3, value.getIdentifier());
                // entryTypeToString throws for a type it does not list. The exception leaves bind,
                // so the insert transaction ends without being marked successful and nothing is
                // written.
                statement.bindString(4, ConversationEntryDaoImpl.this.entryTypeToString(value.getEntryType()));
                // transcriptedTimestamp is the only nullable timestamp. timestamp in column 6 is
                // always written as a number.
                if (value.getTranscriptedTimestamp() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getTranscriptedTimestamp());
                }
                // observeEntries sorts by this column in descending order, so the timestamp
                // decides where the entry appears in the paged list.
                statement.bindLong(6, value.getTimestamp());
                // The integer from ConversationEntryStatusConverter is what updateStatusStatement
                // compares with `status = 1` and `status <= ?`.
                statement.bindLong(7, ConversationEntryStatusConverter.toValue(value.getStatus()));
                // entryId is the key that deleteAdapter and updateAdapter match on, and the key
                // that convertRows hands to most relation loaders for this entry.
                statement.bindString(8, value.getEntryId());
                // isDirty is kept as 1 or 0. The reader treats any non-zero value as true.
                statement.bindLong(9, (long) (value.isDirty() ? 1 : 0));
                // Without error info, both error columns are written as NULL. With it, message and
                // code map to their own columns independently, so either can be NULL alone.
                EntryErrorInfo errorInfo = value.getErrorInfo();
                if (errorInfo != null) {
                  if (errorInfo.getErrorMessage() == null) {
                    statement.bindNull(10);
                  } else {
                    statement.bindString(10, errorInfo.getErrorMessage());
                  }
                  if (errorInfo.getErrorCode() != null) {
                    // The Integer code is unboxed to int and widened to long. convertRows reads it
                    // back with getInt, so a stored code keeps its int value.
                    statement.bindLong(11, (long) errorInfo.getErrorCode().intValue());
                  } else {
                    statement.bindNull(11);
                  }
                } else {
                  statement.bindNull(10);
                  statement.bindNull(11);
                }
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<ConversationEntryRecord>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE deletes any existing row that conflicts on a unique or primary key
                // before inserting. All eleven columns are overwritten, including status, isDirty
                // and the error fields.
                return "INSERT OR REPLACE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ConversationEntryRecord value) {
                // These bindings must stay in step with insertAdapter above. Both write the same
                // column list.
                statement.bindString(1, value.getSenderDisplayName());
                statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getConversationId()));
                statement.bindString(3, value.getIdentifier());
                statement.bindString(4, ConversationEntryDaoImpl.this.entryTypeToString(value.getEntryType()));
                if (value.getTranscriptedTimestamp() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getTranscriptedTimestamp());
                }
                statement.bindLong(6, value.getTimestamp());
                statement.bindLong(7, ConversationEntryStatusConverter.toValue(value.getStatus()));
                statement.bindString(8, value.getEntryId());
                statement.bindLong(9, (long) (value.isDirty() ? 1 : 0));
                EntryErrorInfo errorInfo = value.getErrorInfo();
                if (errorInfo != null) {
                  if (errorInfo.getErrorMessage() == null) {
                    statement.bindNull(10);
                  } else {
                    statement.bindString(10, errorInfo.getErrorMessage());
                  }
                  if (errorInfo.getErrorCode() != null) {
                    statement.bindLong(11, (long) errorInfo.getErrorCode().intValue());
                  } else {
                    statement.bindNull(11);
                  }
                } else {
                  statement.bindNull(10);
                  statement.bindNull(11);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ConversationEntryRecord>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `DatabaseConversationEntry` WHERE `entryId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ConversationEntryRecord value) {
                // The only parameter is the entry's entryId. Other fields of the value are
                // ignored.
                statement.bindString(1, value.getEntryId());
            }
        };
        // needsUpdate runs this adapter. handle reports how many rows matched the entryId, which
        // is 0 when the entry was never inserted.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ConversationEntryRecord>(database) {
            @Override
            protected String createQuery() {
                // UPDATE OR ABORT backs out this statement's changes on a constraint violation.
                // entryId is both assigned and matched, so the twelfth parameter repeats it.
                return "UPDATE OR ABORT `DatabaseConversationEntry` SET `senderDisplayName` = ?,`conversationId` = ?,`identifier` = ?,`entryType` = ?,`transcriptedTimestamp` = ?,`timestamp` = ?,`status` = ?,`entryId` = ?,`isDirty` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `entryId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ConversationEntryRecord value) {
                // Positions 1 to 11 mirror the insert adapters. Only position 12, the WHERE key,
                // is extra.
                statement.bindString(1, value.getSenderDisplayName());
                statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getConversationId()));
                statement.bindString(3, value.getIdentifier());
                statement.bindString(4, ConversationEntryDaoImpl.this.entryTypeToString(value.getEntryType()));
                if (value.getTranscriptedTimestamp() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getTranscriptedTimestamp());
                }
                statement.bindLong(6, value.getTimestamp());
                statement.bindLong(7, ConversationEntryStatusConverter.toValue(value.getStatus()));
                statement.bindString(8, value.getEntryId());
                statement.bindLong(9, (long) (value.isDirty() ? 1 : 0));
                EntryErrorInfo errorInfo = value.getErrorInfo();
                if (errorInfo != null) {
                  if (errorInfo.getErrorMessage() == null) {
                    statement.bindNull(10);
                  } else {
                    statement.bindString(10, errorInfo.getErrorMessage());
                  }
                  if (errorInfo.getErrorCode() != null) {
                    statement.bindLong(11, (long) errorInfo.getErrorCode().intValue());
                  } else {
                    statement.bindNull(11);
                  }
                } else {
                  statement.bindNull(10);
                  statement.bindNull(11);
                }
                // The twelfth parameter is the WHERE key. The row is located by the entryId the
                // entry carries now, so an entry whose entryId differs from the stored one updates
                // nothing.
                statement.bindString(12, value.getEntryId());
            }
        };
        // A SharedSQLiteStatement compiles its SQL once and lends the same statement out through
        // acquire. markFailed returns it with release after each use.
        this.updateErrorStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The entryId and identifier comparisons take the same argument in markFailed. An
                // entry can therefore be marked through either of its two ids.
                return "\n        UPDATE DatabaseConversationEntry SET errorMessage = ?, errorCode = ? WHERE (entryId = ? OR identifier = ?)\n        ";
            }
        };
        // updateStatus acquires and releases this statement in the same way that markFailed uses
        // updateErrorStatement.
        this.updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A row changes only when its stored status is 1 or is not greater than the new
                // value. For example, a stored 3 with a new value of 2 stays at 3, a stored 2 with
                // a new value of 4 becomes 4, and a stored 1 takes any new value. The new value is
                // therefore bound twice, once to set it and once for the guard.
                return "\n        UPDATE DatabaseConversationEntry SET status = ? WHERE (entryId = ? OR identifier = ?) \n        AND (status = 1 OR status <= ?)\n        ";
            }
        };
    }

    /**
     * The list is empty. Every conversion in this class is a direct static call, such as
     * ConversationEntryStatusConverter.toValue or FormatTypeConverter.parseFormatType.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * LimitOffsetPagingSource runs the query with a LIMIT and OFFSET for each page and watches the
     * tables passed to it. A write to any of them invalidates the source, and the pager then loads
     * again.
     */
    @Override
    public PagingSource<Integer, ConversationEntryData> observeEntries(final UUID conversationId) {
        // Rows come newest first because of the descending timestamp order. The single parameter
        // is the conversation id in the encoding the insert adapters write.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseConversationEntry WHERE conversationId = ? ORDER BY timestamp DESC", 1);
        _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(conversationId));
        // Every table read here or by the loaders that convertRows() calls is named in this list,
        // with the entry table itself last. A loader that starts reading another table needs that
        // table added here.
        return new LimitOffsetPagingSource<ConversationEntryData>(_statement, database, "DatabaseConversationEntryParticipantCrossRef", "DatabaseParticipant",
                "DatabaseAttachment", "DatabaseOptionItem", "DatabaseChoicesResponse",
                "DatabaseItemWithInteractionsCrossRef", "DatabaseItemWithInteractions", "DatabaseCarousel",
                "DatabaseRichLink", "DatabaseWebView", "DatabaseFormOptionItemCrossRef", "DatabaseSelectInput",
                "DatabaseDatePickerInput", "DatabaseTextInput", "DatabaseSingleInputSection", "DatabaseFormInputs",
                "DatabaseFormOptionItemSelectionCrossRef", "DatabaseInputValue", "DatabaseRecordResult",
                "DatabaseFormError", "DatabaseFormResponse", "DatabaseMessage", "DatabaseEntriesParticipantCrossRef",
                "DatabaseParticipantMenu", "DatabaseEntries", "DatabaseRoutingResult", "DatabaseRoutingWorkResult",
                "DatabaseUnknownEntry", "DatabaseConversationEntry") {
            @Override
            protected List<ConversationEntryData> convertRows(final Cursor _cursor) {
                // Indices here are looked up by name because the query selects `*`. The loaders
                // below use fixed indices that depend on their own explicit SELECT lists.
                final int _cursorIndexOfSenderDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderDisplayName");
                final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
                final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
                final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entryType");
                final int _cursorIndexOfTranscriptedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptedTimestamp");
                final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
                final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
                final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
                final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
                // ArrayMap is used because each page holds few keys. The maps live only for this
                // call.
                final ArrayMap<String, DatabaseParticipant> _collectionParticipants = new ArrayMap<String, DatabaseParticipant>();
                // Messages are keyed by entryId because loadMessages matches these keys against
                // DatabaseMessage.entryId, so a message row shares its entry's id.
                final ArrayMap<String, DatabaseMessageWithRelated> _collectionMessages = new ArrayMap<String, DatabaseMessageWithRelated>();
                final ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>> _collectionEntries = new ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>>();
                final ArrayMap<String, DatabaseMessageWithRelated> _collectionReplies = new ArrayMap<String, DatabaseMessageWithRelated>();
                final ArrayMap<String, DatabaseMessageWithRelated> _collectionRepliesByIdentifier = new ArrayMap<String, DatabaseMessageWithRelated>();
                // Routing results, routing work results and unknown entries are matched on their
                // parentEntryId column, so the keys of these three maps are the page's entry ids.
                final ArrayMap<String, DatabaseRoutingResult> _collectionRoutingResults = new ArrayMap<String, DatabaseRoutingResult>();
                final ArrayMap<String, DatabaseRoutingWorkResult> _collectionRoutingWorkResults = new ArrayMap<String, DatabaseRoutingWorkResult>();
                final ArrayMap<String, DatabaseUnknownEntry> _collectionUnknownEntries = new ArrayMap<String, DatabaseUnknownEntry>();
                // The first pass only collects keys. Single-valued relations get a null
                // placeholder and list relations get an empty list, so every entry id on this page
                // is a key before any loader runs.
                while (_cursor.moveToNext()) {
                    // Putting the same entryId again only overwrites its null placeholder, so each
                    // id is queried once however many rows share it.
                    _collectionParticipants.put(_cursor.getString(_cursorIndexOfEntryId), null);
                    _collectionMessages.put(_cursor.getString(_cursorIndexOfEntryId), null);
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfEntryId);
                    // The containsKey check keeps a list that already exists for this id rather
                    // than replacing it with a new one.
                    if (!_collectionEntries.containsKey(_tmpKey)) {
                        _collectionEntries.put(_tmpKey, new ArrayList<DatabaseEntriesWithRelated>());
                    }
                    _collectionReplies.put(_cursor.getString(_cursorIndexOfEntryId), null);
                    // replies are looked up both by entry id and by identifier
                    _collectionRepliesByIdentifier.put(_cursor.getString(_cursorIndexOfIdentifier), null);
                    _collectionRoutingResults.put(_cursor.getString(_cursorIndexOfEntryId), null);
                    _collectionRoutingWorkResults.put(_cursor.getString(_cursorIndexOfEntryId), null);
                    _collectionUnknownEntries.put(_cursor.getString(_cursorIndexOfEntryId), null);
                }
                // Position -1 is before the first row, so the next moveToNext starts again at row
                // 0 and the second loop sees every row the first loop saw.
                _cursor.moveToPosition(-1);
                // Each loader fills its map in place. A key with no related row keeps its
                // placeholder, so the entry gets null for a single relation and an empty list,
                // never null, for its entries list.
                loadEntryParticipants(_collectionParticipants);
                // Before it returns, loadMessages runs its nested loaders for attachments,
                // options, carousels, rich links, web views and forms, so each message it puts in
                // the map is complete.
                loadMessages(_collectionMessages);
                // loadEntriesList also loads, for each DatabaseEntries row, the participant by
                // unitId and the participant menu by entryId.
                loadEntriesList(_collectionEntries);
                // Replies are found by matching DatabaseMessage.inReplyToMessageId against the
                // entry ids collected above.
                loadInReplyMessages(_collectionReplies);
                // A second pass matches inReplyToMessageId against identifiers. A reply whose
                // target equals both an entry's id and its identifier is loaded twice and fills
                // both slots.
                loadInReplyMessages(_collectionRepliesByIdentifier);
                // convertRows has no try block, so an exception from any loader here, such as an
                // unknown failureType, leaves the page with no data at all.
                loadRoutingResults(_collectionRoutingResults);
                loadRoutingWorkResults(_collectionRoutingWorkResults);
                loadUnknownEntries(_collectionUnknownEntries);
                // The list is presized to the row count since each cursor row yields exactly one
                // ConversationEntryData.
                final List<ConversationEntryData> _result = new ArrayList<ConversationEntryData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final String _tmpSenderDisplayName;
                    // senderDisplayName, identifier and entryId are read with no NULL branch. This
                    // matches the adapters, which bind them with bindString and no NULL branch
                    // either.
                    _tmpSenderDisplayName = _cursor.getString(_cursorIndexOfSenderDisplayName);
                    final UUID _tmpConversationId;
                    // convertByteToUUID reverses the convertUUIDToByte used on write, so the value
                    // equals the UUID that selected this row.
                    _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfConversationId));
                    final String _tmpIdentifier;
                    _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
                    final ConversationEntryType _tmpEntryType;
                    // An entryType string that entryTypeToString does not produce throws
                    // IllegalArgumentException here. One bad row fails the whole load, not just
                    // that entry.
                    _tmpEntryType = parseEntryType(_cursor.getString(_cursorIndexOfEntryType));
                    final Long _tmpTranscriptedTimestamp;
                    // The isNull check keeps a missing transcriptedTimestamp as null instead of
                    // passing it through getLong.
                    if (_cursor.isNull(_cursorIndexOfTranscriptedTimestamp)) {
                        _tmpTranscriptedTimestamp = null;
                    } else {
                        _tmpTranscriptedTimestamp = _cursor.getLong(_cursorIndexOfTranscriptedTimestamp);
                    }
                    final long _tmpTimestamp;
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                    final ConversationEntryStatus _tmpStatus;
                    // The stored integer maps back through the same converter that wrote it.
                    _tmpStatus = ConversationEntryStatusConverter.fromValue(_cursor.getInt(_cursorIndexOfStatus));
                    final String _tmpEntryId;
                    _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                    final boolean _tmpIsDirty;
                    // Any non-zero isDirty reads as true, matching the 1 or 0 the adapters write.
                    _tmpIsDirty = _cursor.getInt(_cursorIndexOfIsDirty) != 0;
                    final EntryErrorInfo _tmpErrorInfo;
                    // An EntryErrorInfo is built only when at least one error column is non-NULL.
                    // An EntryErrorInfo whose message and code were both null is stored as two
                    // NULLs and comes back as null, not as an empty object.
                    if (_cursor.isNull(_cursorIndexOfErrorMessage) && _cursor.isNull(_cursorIndexOfErrorCode)) {
                        _tmpErrorInfo = null;
                    } else {
                        final String _tmpErrorMessage;
                        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                            _tmpErrorMessage = null;
                        } else {
                            _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        }
                        final Integer _tmpErrorCode;
                        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                            _tmpErrorCode = null;
                        } else {
                            // errorCode is read with getInt, matching the int value that the
                            // adapters widened to long when binding.
                            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                        }
                        _tmpErrorInfo = new EntryErrorInfo(_tmpErrorMessage,_tmpErrorCode);
                    }
                    final ConversationEntryRecord _tmpEntry;
                    // The constructor takes errorInfo before entryId and isDirty. In the column
                    // order, entryId is eighth and the two error columns are tenth and eleventh,
                    // so the argument order cannot be copied from the column list.
                    _tmpEntry = new ConversationEntryRecord(_tmpSenderDisplayName,_tmpConversationId,_tmpIdentifier,_tmpEntryType,_tmpTranscriptedTimestamp,_tmpTimestamp,_tmpStatus,_tmpErrorInfo,_tmpEntryId,_tmpIsDirty);
                    final DatabaseParticipant _tmpParticipant;
                    // The lookups reuse the column that keyed each map in the first pass. A
                    // missing participant, message, routing result or unknown entry yields null.
                    _tmpParticipant = _collectionParticipants.get(_cursor.getString(_cursorIndexOfEntryId));
                    final DatabaseMessageWithRelated _tmpMessage;
                    _tmpMessage = _collectionMessages.get(_cursor.getString(_cursorIndexOfEntryId));
                    final ArrayList<DatabaseEntriesWithRelated> _tmpEntriesCol;
                    // The list for this entry id was created in the first pass, so it is never
                    // null here, only possibly empty.
                    _tmpEntriesCol = _collectionEntries.get(_cursor.getString(_cursorIndexOfEntryId));
                    final DatabaseMessageWithRelated _tmpReply;
                    // _tmpReply is the message whose inReplyToMessageId equals this entry's
                    // entryId, or null when no message replies to it by that id.
                    _tmpReply = _collectionReplies.get(_cursor.getString(_cursorIndexOfEntryId));
                    final DatabaseMessageWithRelated _tmpReplyByIdentifier;
                    // This lookup uses the identifier column, matching how
                    // _collectionRepliesByIdentifier was keyed in the first pass. Looking it up by
                    // entryId would find nothing.
                    _tmpReplyByIdentifier = _collectionRepliesByIdentifier.get(_cursor.getString(_cursorIndexOfIdentifier));
                    final DatabaseRoutingResult _tmpRoutingResult;
                    _tmpRoutingResult = _collectionRoutingResults.get(_cursor.getString(_cursorIndexOfEntryId));
                    final DatabaseRoutingWorkResult _tmpRoutingWorkResult;
                    _tmpRoutingWorkResult = _collectionRoutingWorkResults.get(_cursor.getString(_cursorIndexOfEntryId));
                    final DatabaseUnknownEntry _tmpUnknownEntry;
                    _tmpUnknownEntry = _collectionUnknownEntries.get(_cursor.getString(_cursorIndexOfEntryId));
                    // A new relation on ConversationEntryData needs a map, a first-pass put, a
                    // loader call, a lookup here, and its table in the list passed to the paging
                    // source.
                    _result.add(new ConversationEntryData(_tmpEntry,_tmpParticipant,_tmpMessage,_tmpEntriesCol,_tmpReply,_tmpReplyByIdentifier,_tmpRoutingResult,_tmpRoutingWorkResult,_tmpUnknownEntry));
                }
                // The result keeps the cursor's order, so the newest timestamp comes first.
                return _result;
            }
        };
    }

    /**
     * insertEntry is a blocking call. Unlike the suspend methods, it opens its transaction on the
     * caller's thread and does not go through CoroutinesRoom.execute.
     */
    @Override
    public long insertEntry(final ConversationEntryRecord entry) {
        // This call must come before the one that opens the try.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The call that follows runs only when the insert returns normally. If the insert
            // throws, control skips it and goes straight to the finally call.
            long result = this.insertOrReplaceAdapter.insertAndReturnId(entry);
            this.database.setTransactionSuccessful();
            // result is the row id of the inserted row. Under OR REPLACE a conflict still ends in
            // an insert, so a duplicate entryId gives a real id rather than -1.
            return result;
        } finally {
            // This runs whether the insert succeeds or throws, pairing with the call made before
            // the try.
            this.database.endTransaction();
        }
    }

    /**
     * The Integer delivered through the continuation counts the changed rows. It is 0 when neither
     * column holds the id, and it can exceed 1 when one row has the id as its entryId and another
     * has it as its identifier.
     */
    @Override
    public Object markFailed(final String entryId, final String errorMessage,
                             final Integer errorCode, Continuation<? super Integer> continuation) {
        // The callable passed here does all the binding and execution. The boolean and
        // continuation are passed straight through.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement is taken before the try and passed back to updateErrorStatement in
                // the outer finally, whether execution succeeds or throws.
                final SupportSQLiteStatement stmt = updateErrorStatement.acquire();
                // A null message or code is written as NULL. Passing both as null leaves both
                // error columns NULL, and the row then reads back with no EntryErrorInfo at all.
                if (errorMessage == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, errorMessage);
                }
                if (errorCode == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, errorCode.intValue());
                }
                // Positions 3 and 4 receive the same id so that the OR in the WHERE clause matches
                // on either column.
                stmt.bindString(3, entryId);
                stmt.bindString(4, entryId);
                try {
                    // The inner try/finally pairs the call before the statement runs with the one
                    // after it, even when execution throws.
                    database.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of changed rows, and that number
                        // becomes the result of markFailed.
                        final Integer _result = stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateErrorStatement.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * As in markFailed, the result counts changed rows. A result of 0 can mean that no row matched
     * the id, or that the guard kept a stored status higher than the new one.
     */
    @Override
    public Object updateStatus(final String entryId, final ConversationEntryStatus status,
                               Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement is taken before the try and passed back in the outer finally, as
                // in markFailed.
                final SupportSQLiteStatement stmt = updateStatusStatement.acquire();
                // The first parameter sets the new status. The fourth, bound below, is the upper
                // bound for the guard.
                stmt.bindLong(1, ConversationEntryStatusConverter.toValue(status));
                // The same string goes into both the entryId and the identifier slot. A row
                // matches when either column equals it, so one call can change more than one row.
                stmt.bindString(2, entryId);
                stmt.bindString(3, entryId);
                // The fourth parameter repeats the status for the `status <= ?` guard. If the new
                // value is lower than the stored one, the call changes nothing unless the stored
                // value is 1.
                stmt.bindLong(4, ConversationEntryStatusConverter.toValue(status));
                try {
                    database.beginTransaction();
                    try {
                        final Integer _result = stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateStatusStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ConversationEntryRecord obj, Continuation<? super Long> continuation) {
        // The true argument asks CoroutinesRoom.execute to run this callable inside a transaction.
        // The begin, success and end calls inside follow the same order as in insertEntry.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // insertAdapter ignores conflicts, so an entry already stored gives -1 and
                    // upsert goes on to needsUpdate.
                    final Long _result = insertAdapter.insertAndReturnId(obj);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The result is the number of rows whose entryId equals the entry's entryId, so 0 means the
     * entry was never stored or its entryId has changed.
     */
    @Override
    public Object needsUpdate(final ConversationEntryRecord obj, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // _total starts at 0 and takes the count from handle. With a single entity it is
                // just that count.
                int _total = 0;
                database.beginTransaction();
                try {
                    _total += updateAdapter.handle(obj);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * insertAndReturnIdsList yields one id per entry, in input order, with -1 for each entry
     * skipped as already stored. All rows share one transaction, so a throw while binding any
     * entry writes none of them.
     */
    @Override
    public Object insertAll(final List<? extends ConversationEntryRecord> obj,
                            Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                database.beginTransaction();
                try {
                    final List<Long> _result = insertAdapter.insertAndReturnIdsList(obj);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Exactly the five message type names below are accepted. Any other string throws
     * IllegalArgumentException, and a null value throws NullPointerException from the switch.
     */
    private Message.ConversationEntryMessageType toMessageType(final String value) {
        // String switch matching is exact and case-sensitive. A stored "formMessage" would not
        // match FormMessage and would throw.
        switch (value) {
            case "FormResponseMessage":
                return Message.ConversationEntryMessageType.FormResponseMessage;
            case "ChoicesMessage":
                return Message.ConversationEntryMessageType.ChoicesMessage;
            case "StaticContentMessage":
                return Message.ConversationEntryMessageType.StaticContentMessage;
            case "ChoicesResponseMessage":
                return Message.ConversationEntryMessageType.ChoicesResponseMessage;
            case "FormMessage":
                return Message.ConversationEntryMessageType.FormMessage;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Stored strings equal the enum constant names, and parseEntryType accepts the same ten. A new
     * ConversationEntryType constant needs a case here and there, or writing it throws.
     */
    private String entryTypeToString(final ConversationEntryType type) {
        switch (type) {
            case Message:
                return "Message";
            case ParticipantChanged:
                return "ParticipantChanged";
            case TypingIndicator:
                return "TypingIndicator";
            case TypingStartedIndicator:
                return "TypingStartedIndicator";
            case TypingStoppedIndicator:
                return "TypingStoppedIndicator";
            case DeliveryAcknowledgement:
                return "DeliveryAcknowledgement";
            case ReadAcknowledgement:
                return "ReadAcknowledgement";
            case RoutingResult:
                return "RoutingResult";
            case RoutingWorkResult:
                return "RoutingWorkResult";
            case UnknownEntry:
                return "UnknownEntry";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
        }
    }

    /**
     * This is the reverse of entryTypeToString. A null column value throws NullPointerException
     * from the string switch before reaching the default case.
     */
    private ConversationEntryType parseEntryType(final String value) {
        // The cases are in a different order from entryTypeToString. A string switch matches by
        // value, so the order has no effect.
        switch (value) {
            case "Message":
                return ConversationEntryType.Message;
            case "TypingStoppedIndicator":
                return ConversationEntryType.TypingStoppedIndicator;
            case "UnknownEntry":
                return ConversationEntryType.UnknownEntry;
            case "RoutingResult":
                return ConversationEntryType.RoutingResult;
            case "DeliveryAcknowledgement":
                return ConversationEntryType.DeliveryAcknowledgement;
            case "ParticipantChanged":
                return ConversationEntryType.ParticipantChanged;
            case "ReadAcknowledgement":
                return ConversationEntryType.ReadAcknowledgement;
            case "TypingStartedIndicator":
                return ConversationEntryType.TypingStartedIndicator;
            case "TypingIndicator":
                return ConversationEntryType.TypingIndicator;
            case "RoutingWorkResult":
                return ConversationEntryType.RoutingWorkResult;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * The stored errorType must be one of these four names. Anything else throws while loading
     * form responses.
     */
    private FormError.ErrorType parseFormErrorType(final String value) {
        // loadFormErrors calls this for every error row, so a single unknown errorType aborts the
        // load of the whole page, not just that error.
        switch (value) {
            case "InternalServerError":
                return FormError.ErrorType.InternalServerError;
            case "InvalidFormResponse":
                return FormError.ErrorType.InvalidFormResponse;
            case "ApiResultErrorCode":
                return FormError.ErrorType.ApiResultErrorCode;
            case "FormRequestExpired":
                return FormError.ErrorType.FormRequestExpired;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * resultType is read without a NULL check, so a NULL value reaches this switch and throws
     * NullPointerException.
     */
    private FormResult.FormResultType parseFormResultType(final String value) {
        // loadFormResponses reads column 1 with getString and passes it straight here.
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
     * All three input loaders pass their inputType column here, and it is never checked for NULL
     * before the call.
     */
    private Input.InputType parseInputType(final String value) {
        // Text, date picker and select inputs each store their own inputType. The parsed value is
        // kept as read and is not checked against the table it came from.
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

    /**
     * Only the two input value kinds below are accepted.
     */
    private InputValue.InputValueType parseInputValueType(final String value) {
        // loadInputValues passes inputValueType here. valueType goes through parseValueType
        // instead.
        switch (value) {
            case "SelectedOptionsInputValue":
                return InputValue.InputValueType.SelectedOptionsInputValue;
            case "SingleInputValue":
                return InputValue.InputValueType.SingleInputValue;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * messageReason is nullable. Callers turn NULL into null and pass only non-NULL strings here.
     */
    private MessageReason parseMessageReason(final String value) {
        // loadMessages and loadInReplyMessages call this for a non-NULL messageReason column. The
        // three names are the ones that ConfigurationDaoImpl writes.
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

    /**
     * The operation column is read without a NULL check before this call.
     */
    private ParticipantChangedOperation parseParticipantChangedOperation(final String value) {
        // loadEntriesList passes the operation column of each DatabaseEntries row here, read from
        // column 1.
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

    /**
     * None and Unknown are distinct stored values and map to different constants.
     */
    private RoutingFailureType parseRoutingFailureType(final String value) {
        // loadRoutingResults reads failureType with no NULL check before calling this.
        switch (value) {
            case "Cancelled":
                return RoutingFailureType.Cancelled;
            case "SubmissionError":
                return RoutingFailureType.SubmissionError;
            case "RoutingError":
                return RoutingFailureType.RoutingError;
            case "None":
                return RoutingFailureType.None;
            case "Unknown":
                return RoutingFailureType.Unknown;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Only Initial and Transfer are accepted. Any other stored routingType fails the routing
     * result load.
     */
    private RoutingType parseRoutingType(final String value) {
        switch (value) {
            case "Initial":
                return RoutingType.Initial;
            case "Transfer":
                return RoutingType.Transfer;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * The four work types below are the only values that read back.
     */
    private RoutingWorkType parseRoutingWorkType(final String value) {
        switch (value) {
            case "Accepted":
                return RoutingWorkType.Accepted;
            case "Assigned":
                return RoutingWorkType.Assigned;
            case "Declined":
                return RoutingWorkType.Declined;
            case "Closed":
                return RoutingWorkType.Closed;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Only one section type exists. A null value throws NullPointerException from equals rather
     * than IllegalArgumentException.
     */
    private InputSection.SectionType parseSectionType(final String value) {
        if (!value.equals("SingleInputSection")) {
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
        return InputSection.SectionType.SingleInputSection;
    }

    /**
     * EmailAddress and URL also appear in parseTextKeyboardType. The column being read decides
     * which enum they become, so the two parsers must not be swapped.
     */
    private Input.TextInput.TextContentType parseTextContentType(final String value) {
        // The accepted names form a closed set of 27. A new content type needs a case here, or any
        // row that stores it throws while loading.
        switch (value) {
            case "FullStreetAddress":
                return Input.TextInput.TextContentType.FullStreetAddress;
            case "CreditCardNumber":
                return Input.TextInput.TextContentType.CreditCardNumber;
            case "JobTitle":
                return Input.TextInput.TextContentType.JobTitle;
            case "FamilyName":
                return Input.TextInput.TextContentType.FamilyName;
            case "AddressCityAndState":
                return Input.TextInput.TextContentType.AddressCityAndState;
            case "EmailAddress":
                return Input.TextInput.TextContentType.EmailAddress;
            case "GivenName":
                return Input.TextInput.TextContentType.GivenName;
            case "PostalCode":
                return Input.TextInput.TextContentType.PostalCode;
            case "OneTimeCode":
                return Input.TextInput.TextContentType.OneTimeCode;
            case "Username":
                return Input.TextInput.TextContentType.Username;
            case "NewPassword":
                return Input.TextInput.TextContentType.NewPassword;
            case "TelephoneNumber":
                return Input.TextInput.TextContentType.TelephoneNumber;
            case "URL":
                return Input.TextInput.TextContentType.URL;
            case "Name":
                return Input.TextInput.TextContentType.Name;
            case "Nickname":
                return Input.TextInput.TextContentType.Nickname;
            case "CountryName":
                return Input.TextInput.TextContentType.CountryName;
            case "AddressCity":
                return Input.TextInput.TextContentType.AddressCity;
            case "AddressState":
                return Input.TextInput.TextContentType.AddressState;
            case "Sublocality":
                return Input.TextInput.TextContentType.Sublocality;
            case "NamePrefix":
                return Input.TextInput.TextContentType.NamePrefix;
            case "MiddleName":
                return Input.TextInput.TextContentType.MiddleName;
            case "NameSuffix":
                return Input.TextInput.TextContentType.NameSuffix;
            case "Password":
                return Input.TextInput.TextContentType.Password;
            case "OrganizationName":
                return Input.TextInput.TextContentType.OrganizationName;
            case "Location":
                return Input.TextInput.TextContentType.Location;
            case "StreetAddressLine1":
                return Input.TextInput.TextContentType.StreetAddressLine1;
            case "StreetAddressLine2":
                return Input.TextInput.TextContentType.StreetAddressLine2;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * textInputType is nullable. Only non-NULL values reach this method.
     */
    private Input.TextInput.TextInputType parseTextInputType(final String value) {
        switch (value) {
            case "Singleline":
                return Input.TextInput.TextInputType.Singleline;
            case "Multiline":
                return Input.TextInput.TextInputType.Multiline;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Callers reach this only for a non-NULL keyboardType column. NULL is turned into null before
     * this is called.
     */
    private Input.TextInput.TextKeyboardType parseTextKeyboardType(final String value) {
        // Eleven keyboard names are accepted. A stored value outside them throws and fails the
        // load of text inputs.
        switch (value) {
            case "PhonePad":
                return Input.TextInput.TextKeyboardType.PhonePad;
            case "Default":
                return Input.TextInput.TextKeyboardType.Default;
            case "EmailAddress":
                return Input.TextInput.TextKeyboardType.EmailAddress;
            case "NumbersAndPunctuation":
                return Input.TextInput.TextKeyboardType.NumbersAndPunctuation;
            case "NumberPad":
                return Input.TextInput.TextKeyboardType.NumberPad;
            case "NamePhonePad":
                return Input.TextInput.TextKeyboardType.NamePhonePad;
            case "URL":
                return Input.TextInput.TextKeyboardType.URL;
            case "DecimalPad":
                return Input.TextInput.TextKeyboardType.DecimalPad;
            case "Twitter":
                return Input.TextInput.TextKeyboardType.Twitter;
            case "WebSearch":
                return Input.TextInput.TextKeyboardType.WebSearch;
            case "AsciiCapable":
                return Input.TextInput.TextKeyboardType.AsciiCapable;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * valueType is nullable in DatabaseInputValue. Only non-NULL strings are passed in.
     */
    private Value.ValueType parseValueType(final String value) {
        // Six value types are accepted. The value column stored next to valueType stays a raw
        // string and is not parsed by type here.
        switch (value) {
            case "DateTimeValue":
                return Value.ValueType.DateTimeValue;
            case "UrlValue":
                return Value.ValueType.UrlValue;
            case "IntegerValue":
                return Value.ValueType.IntegerValue;
            case "DoubleValue":
                return Value.ValueType.DoubleValue;
            case "TextValue":
                return Value.ValueType.TextValue;
            case "DateValue":
                return Value.ValueType.DateValue;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * This fills each list with option items whose parentId equals its key. The keys are entry ids
     * passed from loadMessages, loadInReplyMessages and loadParticipantMenus.
     */
    private void loadOptionItems(
            final ArrayMap<String, ArrayList<DatabaseOptionItem>> map) {
        // keySet is a view of the map's keys. This method only appends to the lists that the keys
        // point at, so the set does not change while it is iterated for binding.
        final Set<String> keySet = map.keySet();
        // An empty map returns before any SQL is built, so the query never runs with an empty IN
        // list.
        if (keySet.isEmpty()) {
            return;
        }
        // Above 999 keys, the work goes through RelationUtil.a with a callback that re-enters this
        // method with the mapping it receives. Each key takes one bound parameter, and 999 is
        // SQLite's traditional default limit on parameters in one statement.
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, mapping -> {
                ConversationEntryDaoImpl.this.loadOptionItems(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        // The SQL is built on each call because the length of the IN list follows the key count.
        // appendPlaceholders writes one comma-separated ? per key, so three keys give IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // _argCount equals the key count. With three keys it is 3, and the loop below binds
        // indices 1, 2 and 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Parameter indices start at 1 and advance once per key, so the number bound equals
        // _argCount.
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // The false argument matches every loader here that reads its cursor in one pass. Loaders
        // that rewind for a second pass pass true.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // The key column is looked up by name. When it is missing the method returns with
            // every list still empty, and the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indices follow the order of the SELECT list above. Reordering that list
            // without changing these numbers reads the wrong columns.
            final int _cursorIndexOfOptionId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfSortId = 3;
            final int _cursorIndexOfOptionValue = 4;
            final int _cursorIndexOfParentId = 5;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // The list comes from the caller's map, so items are added to the caller's own
                // list objects, which the caller reads after this returns. For example, with keys
                // e1 and e2, a row whose parentId is e2 is appended to the list for e2, and a row
                // whose parentId is e3 is dropped.
                final ArrayList<DatabaseOptionItem> _tmpRelation = map.get(_tmpKey);
                // Rows whose parentId is not a requested key are skipped rather than creating new
                // entries in the map.
                if (_tmpRelation != null) {
                    final DatabaseOptionItem _item_1;
                    final String _tmpOptionId;
                    // optionId and parentId are read without NULL checks. title and optionValue
                    // may be NULL and then stay null.
                    _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final MessageFormat.FormatType _tmpType;
                    // type is read without a NULL check and passed as is to
                    // FormatTypeConverter.parseFormatType.
                    _tmpType = FormatTypeConverter.parseFormatType(_cursor.getString(_cursorIndexOfType));
                    final int _tmpSortId;
                    // sortId is a plain int column read with getInt and has no null form.
                    _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                    final String _tmpOptionValue;
                    if (_cursor.isNull(_cursorIndexOfOptionValue)) {
                        _tmpOptionValue = null;
                    } else {
                        _tmpOptionValue = _cursor.getString(_cursorIndexOfOptionValue);
                    }
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    _item_1 = new DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
                    // Items are appended in cursor order. The query has no ORDER BY, so sortId is
                    // carried in each item but does not order the list.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * These are the options chosen for an entry, reached through DatabaseChoicesResponse. The
     * junction's optionId selects the item, and the junction's entryId is the key.
     */
    private void loadChoiceOptions(
            final ArrayMap<String, ArrayList<DatabaseOptionItem>> map) {
        // The keys are message entry ids from loadMessages or loadInReplyMessages. An option is
        // listed for an entry only when a junction row names its optionId, so one option can
        // appear under several entries.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Batching follows loadOptionItems, with true as in the other loaders that fill lists.
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, mapping -> {
                loadChoiceOptions(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The INNER JOIN drops junction rows whose optionId has no matching DatabaseOptionItem, so
        // such a choice adds nothing and raises no error.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`entryId` FROM `DatabaseChoicesResponse` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`entryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // _junction.`entryId`
            final int _itemKeyIndex = 6;
            // Indices 0 to 5 are the aliased option columns in SELECT order. The key at index 6 is
            // the junction column appended last, so it must stay last.
            final int _cursorIndexOfOptionId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfSortId = 3;
            final int _cursorIndexOfOptionValue = 4;
            final int _cursorIndexOfParentId = 5;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                // The key column is taken by a fixed index rather than by name, so there is no
                // early return for a missing key column as there is in loadOptionItems.
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Option rows for entry ids outside the requested set are dropped.
                final ArrayList<DatabaseOptionItem> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final DatabaseOptionItem _item_1;
                    final String _tmpOptionId;
                    _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final MessageFormat.FormatType _tmpType;
                    // type is parsed without a NULL check, as in loadOptionItems.
                    _tmpType = FormatTypeConverter.parseFormatType(_cursor.getString(_cursorIndexOfType));
                    final int _tmpSortId;
                    _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                    final String _tmpOptionValue;
                    if (_cursor.isNull(_cursorIndexOfOptionValue)) {
                        _tmpOptionValue = null;
                    } else {
                        _tmpOptionValue = _cursor.getString(_cursorIndexOfOptionValue);
                    }
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    _item_1 = new DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This fills option lists keyed by the junction id of DatabaseFormOptionItemSelectionCrossRef.
     * loadInputValues passes the ids of input values here.
     */
    private void loadSelectionOptions(
            final LongSparseArray<ArrayList<DatabaseOptionItem>> map) {
        // The numeric keys are the ids of input values. isEmpty on the LongSparseArray takes the
        // place of the keySet check in the string-keyed loaders.
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, mapping -> {
                ConversationEntryDaoImpl.this.loadSelectionOptions(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The key is the seventh selected column, _junction.id, and is read by the fixed index 6
        // below.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`id` FROM `DatabaseFormOptionItemSelectionCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`id` IN (");
        // _inputSize is the entry count of the LongSparseArray, so each key gets one placeholder,
        // as in the string loaders.
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _i = 0; _i < map.size(); _i++) {
            // keyAt walks the keys in ascending numeric order, so keys 7, 3 and 12 are bound as 3,
            // 7 and 12. The IN clause does not depend on that order.
            final long _item = map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // The key is read with getLong because the junction id is numeric, unlike the string
            // keys of loadChoiceOptions.
            final int _itemKeyIndex = 6;
            final int _cursorIndexOfOptionId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfSortId = 3;
            final int _cursorIndexOfOptionValue = 4;
            final int _cursorIndexOfParentId = 5;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // map.get returns null for an id that was not requested, and such a row is
                // skipped.
                final ArrayList<DatabaseOptionItem> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final DatabaseOptionItem _item_1;
                    final String _tmpOptionId;
                    _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final MessageFormat.FormatType _tmpType;
                    _tmpType = FormatTypeConverter.parseFormatType(_cursor.getString(_cursorIndexOfType));
                    final int _tmpSortId;
                    _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                    final String _tmpOptionValue;
                    if (_cursor.isNull(_cursorIndexOfOptionValue)) {
                        _tmpOptionValue = null;
                    } else {
                        _tmpOptionValue = _cursor.getString(_cursorIndexOfOptionValue);
                    }
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    _item_1 = new DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * There is one participant per entry id. If the junction holds several subjects for the same
     * entryId, each put overwrites the last, and the final row read wins.
     */
    private void loadEntryParticipants(
            final ArrayMap<String, DatabaseParticipant> map) {
        // The keys are the page's entry ids. convertRows maps each one to null before this runs.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            // The false argument is what every single-valued loader here passes. The loaders that
            // fill lists pass true.
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                loadEntryParticipants(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The subject from the junction selects the participant row, and the junction's entryId
        // becomes the map key.
        _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`entryId` FROM `DatabaseConversationEntryParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`entryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // _junction.`entryId`
            final int _itemKeyIndex = 6;
            // The fixed indices follow the aliased SELECT list. displayName at 5 and subject at 0
            // are read without NULL checks.
            final int _cursorIndexOfSubject = 0;
            final int _cursorIndexOfIsLocal = 1;
            final int _cursorIndexOfApp = 2;
            final int _cursorIndexOfRole = 3;
            final int _cursorIndexOfContext = 4;
            final int _cursorIndexOfDisplayName = 5;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // containsKey is used rather than a null check because every requested key already
                // maps to a null placeholder.
                if (map.containsKey(_tmpKey)) {
                    final String _tmpSubject;
                    // subject is the join column, so the value read here equals the subject on the
                    // matching junction row.
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                    final boolean _tmpIsLocal;
                    // isLocal is stored as an integer, and any non-zero value reads as true.
                    _tmpIsLocal = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
                    final String _tmpApp;
                    if (_cursor.isNull(_cursorIndexOfApp)) {
                        _tmpApp = null;
                    } else {
                        _tmpApp = _cursor.getString(_cursorIndexOfApp);
                    }
                    final String _tmpRole;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    }
                    final String _tmpContext;
                    if (_cursor.isNull(_cursorIndexOfContext)) {
                        _tmpContext = null;
                    } else {
                        _tmpContext = _cursor.getString(_cursorIndexOfContext);
                    }
                    final String _tmpDisplayName;
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                    final DatabaseParticipant _item_1 = new DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName);
                    // put replaces the placeholder of a key already in the map, so the map's key
                    // set does not grow.
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Participants here are keyed by the numeric unitId from DatabaseEntriesParticipantCrossRef,
     * and the same last-row-wins rule applies to duplicate unitIds.
     */
    private void loadUnitParticipants(
            final LongSparseArray<DatabaseParticipant> map) {
        // The keys are unitId values registered by loadEntriesList, each with a null placeholder.
        // The junction here is DatabaseEntriesParticipantCrossRef, not the cross-reference table
        // used for entries.
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, false, mapping -> {
                loadUnitParticipants(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The same participant columns are read as in loadEntryParticipants, but the join goes
        // through DatabaseEntriesParticipantCrossRef keyed by unitId.
        _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`unitId` FROM `DatabaseEntriesParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`unitId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _i = 0; _i < map.size(); _i++) {
            // Each key is bound as a long, in ascending key order.
            final long _item = map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // _junction.`unitId`
            final int _itemKeyIndex = 6;
            final int _cursorIndexOfSubject = 0;
            final int _cursorIndexOfIsLocal = 1;
            final int _cursorIndexOfApp = 2;
            final int _cursorIndexOfRole = 3;
            final int _cursorIndexOfContext = 4;
            final int _cursorIndexOfDisplayName = 5;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose unitId was not requested are skipped.
                if (map.containsKey(_tmpKey)) {
                    final String _tmpSubject;
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                    final boolean _tmpIsLocal;
                    // isLocal reads any non-zero integer as true, as in loadEntryParticipants.
                    _tmpIsLocal = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
                    final String _tmpApp;
                    if (_cursor.isNull(_cursorIndexOfApp)) {
                        _tmpApp = null;
                    } else {
                        _tmpApp = _cursor.getString(_cursorIndexOfApp);
                    }
                    final String _tmpRole;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    }
                    final String _tmpContext;
                    if (_cursor.isNull(_cursorIndexOfContext)) {
                        _tmpContext = null;
                    } else {
                        _tmpContext = _cursor.getString(_cursorIndexOfContext);
                    }
                    final String _tmpDisplayName;
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                    final DatabaseParticipant _item_1 = new DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * There is one work result per parentEntryId. Duplicate rows for the same entry overwrite each
     * other, and the last row read wins.
     */
    private void loadRoutingWorkResults(
            final ArrayMap<String, DatabaseRoutingWorkResult> map) {
        // The keys are the page's entry ids from convertRows, each mapped to null.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                ConversationEntryDaoImpl.this.loadRoutingWorkResults(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // id, workType and parentEntryId occupy indices 0, 1 and 2, which the fixed indices below
        // depend on.
        _stringBuilder.append("SELECT `id`,`workType`,`parentEntryId` FROM `DatabaseRoutingWorkResult` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // A missing parentEntryId column returns early, leaving every requested key mapped to
            // null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfWorkType = 1;
            final int _cursorIndexOfParentEntryId = 2;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    final String _tmpId;
                    // id and parentEntryId are read without NULL checks.
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final RoutingWorkType _tmpWorkType;
                    // An unknown workType string throws here and fails the whole entry load.
                    _tmpWorkType = parseRoutingWorkType(_cursor.getString(_cursorIndexOfWorkType));
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                    final DatabaseRoutingWorkResult _item_1 = new DatabaseRoutingWorkResult(_tmpId,_tmpWorkType,_tmpParentEntryId);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * There is one routing result per parentEntryId, with the last row winning for duplicates.
     */
    private void loadRoutingResults(
            final ArrayMap<String, DatabaseRoutingResult> map) {
        // The keys are the page's entry ids from convertRows, each mapped to null.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                ConversationEntryDaoImpl.this.loadRoutingResults(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // isEWTRequested and estimatedWaitTimeInSeconds are the seventh and eighth selected
        // columns. Below they are read by the literal indices 6 and 7, so both must stay at the
        // end of this list.
        _stringBuilder.append("SELECT `id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds` FROM `DatabaseRoutingResult` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // The key is found by name, while the other columns use fixed positions taken from the
            // SELECT list.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfRecordId = 1;
            final int _cursorIndexOfFailureType = 2;
            final int _cursorIndexOfRoutingType = 3;
            final int _cursorIndexOfFailureReason = 4;
            final int _cursorIndexOfParentEntryId = 5;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpRecordId;
                    _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                    final RoutingFailureType _tmpFailureType;
                    // Both enum columns are parsed strictly, so an unrecognised failureType or
                    // routingType throws.
                    _tmpFailureType = parseRoutingFailureType(_cursor.getString(_cursorIndexOfFailureType));
                    final RoutingType _tmpRoutingType;
                    _tmpRoutingType = parseRoutingType(_cursor.getString(_cursorIndexOfRoutingType));
                    final String _tmpFailureReason;
                    // recordId and failureReason are read without a NULL check, unlike the
                    // wait-time columns.
                    _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                    final EstimatedWaitTime _tmpEstimatedWaitTime;
                    // EstimatedWaitTime is null only when both columns 6 and 7 are NULL. For
                    // example, NULL and 30 give EstimatedWaitTime(null, 30), and 0 and NULL give
                    // (false, null).
                    if (!_cursor.isNull(6) || !_cursor.isNull(7)) {
                        final Integer _tmp;
                        if (_cursor.isNull(6)) {
                            _tmp = null;
                        } else {
                            // getInt on column 6 yields the stored flag, which the next step
                            // reduces to a Boolean.
                            _tmp = _cursor.getInt(6);
                        }
                        final Boolean _tmpIsEWTRequested;
                        // isEWTRequested is three-valued: NULL stays null, 0 becomes false, and
                        // any other integer becomes true.
                        if (_tmp == null) {
                            _tmpIsEWTRequested = null;
                        } else {
                            _tmpIsEWTRequested = _tmp != 0;
                        }
                        final Integer _tmpEstimatedWaitTimeInSeconds;
                        if (_cursor.isNull(7)) {
                            _tmpEstimatedWaitTimeInSeconds = null;
                        } else {
                            // estimatedWaitTimeInSeconds is kept as the stored integer, with no
                            // unit conversion here.
                            _tmpEstimatedWaitTimeInSeconds = _cursor.getInt(7);
                        }
                        _tmpEstimatedWaitTime = new EstimatedWaitTime(_tmpIsEWTRequested,_tmpEstimatedWaitTimeInSeconds);
                    } else {
                        _tmpEstimatedWaitTime = null;
                    }
                    final DatabaseRoutingResult _item_1;
                    // The constructor takes estimatedWaitTime before parentEntryId. The SELECT
                    // lists parentEntryId sixth, with the two wait-time columns after it.
                    _item_1 = new DatabaseRoutingResult(_tmpId,_tmpRecordId,_tmpFailureType,_tmpRoutingType,_tmpFailureReason,_tmpEstimatedWaitTime,_tmpParentEntryId);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * There is one unknown-entry row per parentEntryId. Only its id and the parent key are read.
     */
    private void loadUnknownEntries(
            final ArrayMap<String, DatabaseUnknownEntry> map) {
        // The keys are the page's entry ids, each with one null placeholder.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                ConversationEntryDaoImpl.this.loadUnknownEntries(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only two columns are selected, so the fixed indices 0 and 1 cover the whole row.
        _stringBuilder.append("SELECT `id`,`parentEntryId` FROM `DatabaseUnknownEntry` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfParentEntryId = 1;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                    // Both fields are read without NULL checks.
                    final DatabaseUnknownEntry _item_1 = new DatabaseUnknownEntry(_tmpId,_tmpParentEntryId);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This is single-valued: one attachment per message entry id, and the last row wins for
     * duplicates. loadAttachmentLists reads the same table into lists for carousels.
     */
    private void loadAttachments(
            final ArrayMap<String, DatabaseAttachment> map) {
        // The keys are message entry ids, registered with null by loadMessages or
        // loadInReplyMessages.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                ConversationEntryDaoImpl.this.loadAttachments(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SELECT is the same as in loadAttachmentLists. Only the handling of several rows for
        // one key differs.
        _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfMimeType = 2;
            final int _cursorIndexOfUrl = 3;
            final int _cursorIndexOfParentEntryId = 4;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpMimeType;
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                    final String _tmpUrl;
                    // url is the only nullable attachment column. id, name and mimeType are read
                    // without NULL checks.
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                    // The constructor order matches the SELECT order: id, name, mimeType, url and
                    // parentEntryId.
                    final DatabaseAttachment _item_1 = new DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Only parentEntryId is selected, so a carousel is just the presence of a row. Its items and
     * attachments are then keyed by that same parentEntryId.
     */
    private void loadCarousels(
            final ArrayMap<String, DatabaseCarouselWithRelated> map) {
        // The keys are message entry ids, each mapped to null. A message with no DatabaseCarousel
        // row keeps its null.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                ConversationEntryDaoImpl.this.loadCarousels(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // With a single selected column, the fixed index 0 and the key index found by name both
        // point at parentEntryId.
        _stringBuilder.append("SELECT `parentEntryId` FROM `DatabaseCarousel` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is true, as in every loader here that rewinds its cursor for a second pass.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentEntryId = 0;
            {
                // The child maps live only inside this block. They are passed to the child
                // loaders, which fill them in place.
                final ArrayMap<String, ArrayList<DatabaseItemWithInteractionsWithRelated>> _collectionItems = new ArrayMap<String, ArrayList<DatabaseItemWithInteractionsWithRelated>>();
                final ArrayMap<String, ArrayList<DatabaseAttachment>> _collectionAttachments = new ArrayMap<String, ArrayList<DatabaseAttachment>>();
                // The first pass registers each carousel's id in both child maps with an empty
                // list. Carousels with no items or attachments therefore still get empty lists.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfParentEntryId);
                    if (!_collectionItems.containsKey(_tmpKey)) {
                        _collectionItems.put(_tmpKey, new ArrayList<DatabaseItemWithInteractionsWithRelated>());
                    }
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfParentEntryId);
                    if (!_collectionAttachments.containsKey(_tmpKey_1)) {
                        _collectionAttachments.put(_tmpKey_1, new ArrayList<DatabaseAttachment>());
                    }
                }
                // Rewinding before the second pass lets the child loaders run first. The second
                // loop then reads their filled maps.
                _cursor.moveToPosition(-1);
                // loadItemsWithInteractions fills each carousel's item list, each item with its
                // own options. loadAttachmentLists fills the attachment lists.
                loadItemsWithInteractions(_collectionItems);
                loadAttachmentLists(_collectionAttachments);
                while (_cursor.moveToNext()) {
                    final String _tmpKey_2;
                    _tmpKey_2 = _cursor.getString(_itemKeyIndex);
                    if (map.containsKey(_tmpKey_2)) {
                        final DatabaseCarouselWithRelated _item_1;
                        final DatabaseCarousel _tmpCarousel;
                        final String _tmpParentEntryId;
                        _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                        // A DatabaseCarousel holds only its parentEntryId. Its content is the two
                        // lists attached next.
                        _tmpCarousel = new DatabaseCarousel(_tmpParentEntryId);
                        final ArrayList<DatabaseItemWithInteractionsWithRelated> _tmpItemsCol;
                        // The items and attachments come from maps keyed by the carousel's
                        // parentEntryId, which is also the key this result is stored under.
                        _tmpItemsCol = _collectionItems.get(_cursor.getString(_cursorIndexOfParentEntryId));
                        final ArrayList<DatabaseAttachment> _tmpAttachmentsCol;
                        _tmpAttachmentsCol = _collectionAttachments.get(_cursor.getString(_cursorIndexOfParentEntryId));
                        _item_1 = new DatabaseCarouselWithRelated(_tmpCarousel,_tmpItemsCol,_tmpAttachmentsCol);
                        // A duplicate carousel row for the same parentEntryId builds a new object
                        // around the same two lists and replaces the earlier one.
                        map.put(_tmpKey_2, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This fills a list of items per parentEntryId. Each item's options are then loaded by its
     * numeric itemId.
     */
    private void loadItemsWithInteractions(
            final ArrayMap<String, ArrayList<DatabaseItemWithInteractionsWithRelated>> map) {
        // The keys are carousel parentEntryIds from loadCarousels, each with an empty list.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, mapping -> {
                loadItemsWithInteractions(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // parentEntryId, title, subTitle, imageId and itemId occupy indices 0 to 4, which the
        // fixed indices below depend on.
        _stringBuilder.append("SELECT `parentEntryId`,`title`,`subTitle`,`imageId`,`itemId` FROM `DatabaseItemWithInteractions` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is true because this loader rewinds its cursor after collecting item ids.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentEntryId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfSubTitle = 2;
            final int _cursorIndexOfImageId = 3;
            final int _cursorIndexOfItemId = 4;
            {
                // The option lists are keyed by the numeric itemId, not by parentEntryId.
                final LongSparseArray<ArrayList<DatabaseOptionItem>> _collectionOptionItems = new LongSparseArray<ArrayList<DatabaseOptionItem>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    // The option map is keyed by itemId, a long, so two items with the same itemId
                    // share one options list.
                    _tmpKey = _cursor.getLong(_cursorIndexOfItemId);
                    if (!_collectionOptionItems.containsKey(_tmpKey)) {
                        _collectionOptionItems.put(_tmpKey, new ArrayList<DatabaseOptionItem>());
                    }
                }
                _cursor.moveToPosition(-1);
                // loadItemOptions must run before the second pass, which attaches each item's
                // options.
                loadItemOptions(_collectionOptionItems);
                while (_cursor.moveToNext()) {
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                    final ArrayList<DatabaseItemWithInteractionsWithRelated> _tmpRelation = map.get(_tmpKey_1);
                    if (_tmpRelation != null) {
                        final DatabaseItemWithInteractionsWithRelated _item_1;
                        final DatabaseItemWithInteractions _tmpItem;
                        final String _tmpParentEntryId;
                        _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                        final String _tmpTitle;
                        // title and imageId are read without NULL checks. subTitle may be NULL.
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSubTitle;
                        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                            _tmpSubTitle = null;
                        } else {
                            _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                        }
                        final String _tmpImageId;
                        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
                        final long _tmpItemId;
                        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                        _tmpItem = new DatabaseItemWithInteractions(_tmpParentEntryId,_tmpTitle,_tmpSubTitle,_tmpImageId,_tmpItemId);
                        final ArrayList<DatabaseOptionItem> _tmpOptionItemsCol;
                        // The options list was created for this itemId in the first pass, so it is
                        // never null here.
                        _tmpOptionItemsCol = _collectionOptionItems.get(_cursor.getLong(_cursorIndexOfItemId));
                        _item_1 = new DatabaseItemWithInteractionsWithRelated(_tmpItem,_tmpOptionItemsCol);
                        // Items are added in cursor order because the query has no ORDER BY.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This fills option lists per itemId through DatabaseItemWithInteractionsCrossRef.
     * loadItemsWithInteractions passes the keys.
     */
    private void loadItemOptions(
            final LongSparseArray<ArrayList<DatabaseOptionItem>> map) {
        // The keys are itemIds from loadItemsWithInteractions, each with an empty list.
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, mapping -> {
                ConversationEntryDaoImpl.this.loadItemOptions(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The junction is joined on parentId, not optionId. An item receives every
        // DatabaseOptionItem that shares the junction row's parentId. Two junction rows with the
        // same itemId and parentId would append the same items twice.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`itemId` FROM `DatabaseItemWithInteractionsCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`itemId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _i = 0; _i < map.size(); _i++) {
            final long _item = map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // Index 6 is _junction.itemId, appended after the six option columns.
            final int _itemKeyIndex = 6;
            final int _cursorIndexOfOptionId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfSortId = 3;
            final int _cursorIndexOfOptionValue = 4;
            final int _cursorIndexOfParentId = 5;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                // The key is read with getLong because itemId is numeric.
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<DatabaseOptionItem> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final DatabaseOptionItem _item_1;
                    final String _tmpOptionId;
                    _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final MessageFormat.FormatType _tmpType;
                    _tmpType = FormatTypeConverter.parseFormatType(_cursor.getString(_cursorIndexOfType));
                    final int _tmpSortId;
                    _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                    final String _tmpOptionValue;
                    if (_cursor.isNull(_cursorIndexOfOptionValue)) {
                        _tmpOptionValue = null;
                    } else {
                        _tmpOptionValue = _cursor.getString(_cursorIndexOfOptionValue);
                    }
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    _item_1 = new DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
                    // Rows are appended in cursor order, not sorted by sortId.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * There is one rich link per parentEntryId. Every column except description is read without a
     * NULL check.
     */
    private void loadRichLinks(
            final ArrayMap<String, DatabaseRichLink> map) {
        // The keys are message entry ids, each mapped to null.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                ConversationEntryDaoImpl.this.loadRichLinks(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The eight selected columns set the indices 0 to 7 below, with parentEntryId last.
        _stringBuilder.append("SELECT `imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId` FROM `DatabaseRichLink` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfImageId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfUrl = 2;
            final int _cursorIndexOfAssetUrl = 3;
            final int _cursorIndexOfMimeType = 4;
            final int _cursorIndexOfDescription = 5;
            final int _cursorIndexOfName = 6;
            final int _cursorIndexOfParentEntryId = 7;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    final DatabaseRichLink _item_1;
                    final String _tmpImageId;
                    _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final String _tmpUrl;
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    final String _tmpAssetUrl;
                    _tmpAssetUrl = _cursor.getString(_cursorIndexOfAssetUrl);
                    final String _tmpMimeType;
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                    // The constructor order follows the SELECT order.
                    _item_1 = new DatabaseRichLink(_tmpImageId,_tmpTitle,_tmpUrl,_tmpAssetUrl,_tmpMimeType,_tmpDescription,_tmpName,_tmpParentEntryId);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * There is one web view per parentEntryId, with the last row winning for duplicates.
     */
    private void loadWebViews(
            final ArrayMap<String, DatabaseWebView> map) {
        // The keys are message entry ids, each mapped to null.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                ConversationEntryDaoImpl.this.loadWebViews(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // formattedUrl is selected last, after parentEntryId, so it is read at index 6.
        _stringBuilder.append("SELECT `id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl` FROM `DatabaseWebView` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfUrl = 2;
            final int _cursorIndexOfQueryParams = 3;
            final int _cursorIndexOfPathParams = 4;
            final int _cursorIndexOfParentEntryId = 5;
            final int _cursorIndexOfFormattedUrl = 6;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    final DatabaseWebView _item_1;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpTitle;
                    // id and title are read without NULL checks.
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final URL _tmpUrl;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfUrl);
                    }
                    // A NULL url is still passed to UrlConverter.parseUrl, as null.
                    _tmpUrl = UrlConverter.parseUrl(_tmp);
                    final Map<String, String> _tmpQueryParams;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfQueryParams);
                    // queryParams and pathParams are read without NULL checks and passed as stored
                    // to StringMapJson.decode.
                    _tmpQueryParams = StringMapJson.decode(_tmp_1);
                    final Map<String, String> _tmpPathParams;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfPathParams);
                    _tmpPathParams = StringMapJson.decode(_tmp_2);
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                    final URL _tmpFormattedUrl;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfFormattedUrl)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfFormattedUrl);
                    }
                    // formattedUrl is nullable and goes through the same UrlConverter.parseUrl
                    // call as url.
                    _tmpFormattedUrl = UrlConverter.parseUrl(_tmp_3);
                    // The constructor follows the SELECT order, except that it takes the parsed
                    // URLs and decoded maps in place of the raw strings.
                    _item_1 = new DatabaseWebView(_tmpId,_tmpTitle,_tmpUrl,_tmpQueryParams,_tmpPathParams,_tmpParentEntryId,_tmpFormattedUrl);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * There is one form-inputs record per parentEntryId. Its sections are loaded as a list keyed
     * by the same id.
     */
    private void loadFormInputs(
            final ArrayMap<String, FormInputsWithSections> map) {
        // The keys are message entry ids, each mapped to null. A message with no
        // DatabaseFormInputs row keeps its null.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                ConversationEntryDaoImpl.this.loadFormInputs(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `parentEntryId`,`formTitle`,`message` FROM `DatabaseFormInputs` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is true because this loader rewinds its cursor for a second pass.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentEntryId = 0;
            {
                // Sections are keyed by the same parentEntryId as their form, so a form and its
                // sections share one id.
                final ArrayMap<String, ArrayList<SectionWithInputs>> _collectionSections = new ArrayMap<String, ArrayList<SectionWithInputs>>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfParentEntryId);
                    // Every form gets an empty sections list before loading, so a form with no
                    // sections ends up with an empty list rather than null.
                    if (!_collectionSections.containsKey(_tmpKey)) {
                        _collectionSections.put(_tmpKey, new ArrayList<SectionWithInputs>());
                    }
                }
                _cursor.moveToPosition(-1);
                // loadSingleInputSections fills each form's sections, together with their inputs,
                // before the second pass reads them.
                loadSingleInputSections(_collectionSections);
                while (_cursor.moveToNext()) {
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                    if (map.containsKey(_tmpKey_1)) {
                        final FormInputsWithSections _item_1;
                        final FormInputsRecord _tmpInputs;
                        final String _tmpParentEntryId;
                        _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                        final String _tmpFormTitle;
                        // formTitle and message are read by the literal indices 1 and 2, which
                        // follow the SELECT order above, and without NULL checks.
                        _tmpFormTitle = _cursor.getString(1);
                        final String _tmpMessage;
                        _tmpMessage = _cursor.getString(2);
                        _tmpInputs = new FormInputsRecord(_tmpParentEntryId,_tmpFormTitle,_tmpMessage);
                        final ArrayList<SectionWithInputs> _tmpSectionsCol;
                        // The sections list was created for this id in the first pass, so it is
                        // not null here.
                        _tmpSectionsCol = _collectionSections.get(_cursor.getString(_cursorIndexOfParentEntryId));
                        _item_1 = new FormInputsWithSections(_tmpInputs,_tmpSectionsCol);
                        map.put(_tmpKey_1, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Sections are listed per entry id. Each section's numeric id is then registered in all three
     * input maps, and only the input kinds that have rows for it get filled; the others stay null.
     */
    private void loadSingleInputSections(
            final ArrayMap<String, ArrayList<SectionWithInputs>> map) {
        // The keys are form parentEntryIds from loadFormInputs, each with an empty list.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, mapping -> {
                loadSingleInputSections(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The section's own numeric id is selected last, at index 4, and is the key for all three
        // input loaders.
        _stringBuilder.append("SELECT `parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id` FROM `DatabaseSingleInputSection` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is true because this loader rewinds its cursor after collecting section ids.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentEntryId = 0;
            final int _cursorIndexOfNextSectionInputId = 1;
            final int _cursorIndexOfSubmitForm = 2;
            final int _cursorIndexOfSectionType = 3;
            final int _cursorIndexOfId = 4;
            {
                // Each section id is put in all three maps, so each input loader queries every
                // section of the page.
                final LongSparseArray<InputRecords.SelectRecord.WithOptions> _collectionSelectInput = new LongSparseArray<InputRecords.SelectRecord.WithOptions>();
                final LongSparseArray<InputRecords.DatePickerRecord> _collectionDatePickerInput = new LongSparseArray<InputRecords.DatePickerRecord>();
                final LongSparseArray<InputRecords.TextRecord> _collectionTextInput = new LongSparseArray<InputRecords.TextRecord>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    // Input rows hang off the section's own id in column 4, not off parentEntryId
                    // in column 0.
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    _collectionSelectInput.put(_tmpKey, null);
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    _collectionDatePickerInput.put(_tmpKey_1, null);
                    final long _tmpKey_2;
                    _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    _collectionTextInput.put(_tmpKey_2, null);
                }
                // The three input loaders must run before the second pass, which reads the maps
                // they fill.
                _cursor.moveToPosition(-1);
                // Each input loader fills only the section ids that have a row in its own table.
                loadSelectInputs(_collectionSelectInput);
                loadDatePickerInputs(_collectionDatePickerInput);
                loadTextInputs(_collectionTextInput);
                while (_cursor.moveToNext()) {
                    final String _tmpKey_3;
                    _tmpKey_3 = _cursor.getString(_itemKeyIndex);
                    final ArrayList<SectionWithInputs> _tmpRelation = map.get(_tmpKey_3);
                    if (_tmpRelation != null) {
                        final SectionWithInputs _item_1;
                        final SectionRecord _tmpSection;
                        final String _tmpParentEntryId;
                        // parentEntryId is read without a NULL check. nextSectionInputId may be
                        // NULL.
                        _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                        final String _tmpNextSectionInputId;
                        if (_cursor.isNull(_cursorIndexOfNextSectionInputId)) {
                            _tmpNextSectionInputId = null;
                        } else {
                            _tmpNextSectionInputId = _cursor.getString(_cursorIndexOfNextSectionInputId);
                        }
                        // submitForm is three-valued: NULL gives null, 0 gives false, and any
                        // other value gives true.
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfSubmitForm)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfSubmitForm);
                        }
                        final Boolean _tmpSubmitForm;
                        if (_tmp == null) {
                            _tmpSubmitForm = null;
                        } else {
                            _tmpSubmitForm = _tmp != 0;
                        }
                        final InputSection.SectionType _tmpSectionType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfSectionType);
                        // Any sectionType other than SingleInputSection throws here and aborts the
                        // whole load, not just this section.
                        _tmpSectionType = parseSectionType(_tmp_1);
                        final long _tmpId;
                        // The section's numeric id is kept on the record and is also used for the
                        // three lookups below.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _tmpSection = new SectionRecord(_tmpParentEntryId,_tmpNextSectionInputId,_tmpSubmitForm,_tmpSectionType,_tmpId);
                        final InputRecords.SelectRecord.WithOptions _tmpSelectInputCol;
                        // Each of the three lookups may return null when the section has no input
                        // of that kind.
                        _tmpSelectInputCol = _collectionSelectInput.get(_cursor.getLong(_cursorIndexOfId));
                        final InputRecords.DatePickerRecord _tmpDatePickerInputCol;
                        _tmpDatePickerInputCol = _collectionDatePickerInput.get(_cursor.getLong(_cursorIndexOfId));
                        final InputRecords.TextRecord _tmpTextInputCol;
                        _tmpTextInputCol = _collectionTextInput.get(_cursor.getLong(_cursorIndexOfId));
                        _item_1 = new SectionWithInputs(_tmpSection,_tmpSelectInputCol,_tmpDatePickerInputCol,_tmpTextInputCol);
                        // Sections are added in cursor order because the query has no ORDER BY.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * There is one text input per section id. If several text inputs share a parentSectionId, each
     * put overwrites the previous one and the last row wins.
     */
    private void loadTextInputs(
            final LongSparseArray<InputRecords.TextRecord> map) {
        // The keys are section ids from loadSingleInputSections, each with a null placeholder.
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, false, mapping -> {
                ConversationEntryDaoImpl.this.loadTextInputs(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The twelve selected columns set the indices 0 to 11 below, with inputType last.
        _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType` FROM `DatabaseTextInput` WHERE `parentSectionId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _i = 0; _i < map.size(); _i++) {
            final long _item = map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // parentSectionId is numeric and read with getLong. It must match the long section ids
            // registered by loadSingleInputSections.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSectionId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentSectionId = 0;
            final int _cursorIndexOfId = 1;
            final int _cursorIndexOfLabel = 2;
            final int _cursorIndexOfHintText = 3;
            final int _cursorIndexOfRequired = 4;
            final int _cursorIndexOfTextInputType = 5;
            final int _cursorIndexOfPlaceholder = 6;
            final int _cursorIndexOfPrefixText = 7;
            final int _cursorIndexOfMaximumCharacterCount = 8;
            final int _cursorIndexOfTextContentType = 9;
            final int _cursorIndexOfKeyboardType = 10;
            final int _cursorIndexOfInputType = 11;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    final InputRecords.TextRecord _item_1;
                    final long _tmpParentSectionId;
                    _tmpParentSectionId = _cursor.getLong(_cursorIndexOfParentSectionId);
                    final String _tmpId;
                    // id and label are read without NULL checks.
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpLabel;
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                    final String _tmpHintText;
                    if (_cursor.isNull(_cursorIndexOfHintText)) {
                        _tmpHintText = null;
                    } else {
                        _tmpHintText = _cursor.getString(_cursorIndexOfHintText);
                    }
                    // required is three-valued: NULL gives null, 0 gives false, and any other
                    // value such as 5 gives true.
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfRequired)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfRequired);
                    }
                    final Boolean _tmpRequired;
                    if (_tmp == null) {
                        _tmpRequired = null;
                    } else {
                        _tmpRequired = _tmp != 0;
                    }
                    final Input.TextInput.TextInputType _tmpInputTextType;
                    if (_cursor.isNull(_cursorIndexOfTextInputType)) {
                        _tmpInputTextType = null;
                    } else {
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTextInputType);
                        // Each enum column below is parsed only when non-NULL. A stored value
                        // outside the known names throws.
                        _tmpInputTextType = parseTextInputType(_tmp_1);
                    }
                    final String _tmpPlaceholder;
                    if (_cursor.isNull(_cursorIndexOfPlaceholder)) {
                        _tmpPlaceholder = null;
                    } else {
                        _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
                    }
                    final String _tmpPrefixText;
                    if (_cursor.isNull(_cursorIndexOfPrefixText)) {
                        _tmpPrefixText = null;
                    } else {
                        _tmpPrefixText = _cursor.getString(_cursorIndexOfPrefixText);
                    }
                    final Integer _tmpMaximumCharacterCount;
                    if (_cursor.isNull(_cursorIndexOfMaximumCharacterCount)) {
                        _tmpMaximumCharacterCount = null;
                    } else {
                        _tmpMaximumCharacterCount = _cursor.getInt(_cursorIndexOfMaximumCharacterCount);
                    }
                    final Input.TextInput.TextContentType _tmpTextContentType;
                    if (_cursor.isNull(_cursorIndexOfTextContentType)) {
                        _tmpTextContentType = null;
                    } else {
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfTextContentType);
                        _tmpTextContentType = parseTextContentType(_tmp_2);
                    }
                    final Input.TextInput.TextKeyboardType _tmpTextKeyboardType;
                    if (_cursor.isNull(_cursorIndexOfKeyboardType)) {
                        _tmpTextKeyboardType = null;
                    } else {
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfKeyboardType);
                        _tmpTextKeyboardType = parseTextKeyboardType(_tmp_3);
                    }
                    final Input.InputType _tmpInputType;
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfInputType);
                    // inputType is required and parsed without a NULL check.
                    _tmpInputType = parseInputType(_tmp_4);
                    // The constructor takes the columns in SELECT order, with the parsed enums in
                    // place of their strings.
                    _item_1 = new InputRecords.TextRecord(_tmpParentSectionId,_tmpId,_tmpLabel,_tmpHintText,_tmpRequired,_tmpInputTextType,_tmpPlaceholder,_tmpPrefixText,_tmpMaximumCharacterCount,_tmpTextContentType,_tmpTextKeyboardType,_tmpInputType);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * There is one date picker per section id, with the same last-row-wins rule for duplicates.
     * Dates stay as the strings stored and are not parsed here.
     */
    private void loadDatePickerInputs(
            final LongSparseArray<InputRecords.DatePickerRecord> map) {
        // The keys are section ids from loadSingleInputSections, each with a null placeholder.
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, false, mapping -> {
                ConversationEntryDaoImpl.this.loadDatePickerInputs(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The ten selected columns set the indices 0 to 9 below.
        _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType` FROM `DatabaseDatePickerInput` WHERE `parentSectionId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _i = 0; _i < map.size(); _i++) {
            final long _item = map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // The key column is located by name. If it is absent, every requested section keeps
            // its null placeholder.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSectionId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentSectionId = 0;
            final int _cursorIndexOfId = 1;
            final int _cursorIndexOfLabel = 2;
            final int _cursorIndexOfHintText = 3;
            final int _cursorIndexOfRequired = 4;
            final int _cursorIndexOfDateFormat = 5;
            final int _cursorIndexOfStartDate = 6;
            final int _cursorIndexOfMinimumDate = 7;
            final int _cursorIndexOfMaximumDate = 8;
            final int _cursorIndexOfInputType = 9;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    final InputRecords.DatePickerRecord _item_1;
                    final long _tmpParentSectionId;
                    _tmpParentSectionId = _cursor.getLong(_cursorIndexOfParentSectionId);
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpLabel;
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                    final String _tmpHintText;
                    if (_cursor.isNull(_cursorIndexOfHintText)) {
                        _tmpHintText = null;
                    } else {
                        _tmpHintText = _cursor.getString(_cursorIndexOfHintText);
                    }
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfRequired)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfRequired);
                    }
                    final Boolean _tmpRequired;
                    if (_tmp == null) {
                        _tmpRequired = null;
                    } else {
                        _tmpRequired = _tmp != 0;
                    }
                    final String _tmpDateFormat;
                    if (_cursor.isNull(_cursorIndexOfDateFormat)) {
                        _tmpDateFormat = null;
                    } else {
                        // dateFormat, startDate, minimumDate and maximumDate may each be NULL, and
                        // then stay null.
                        _tmpDateFormat = _cursor.getString(_cursorIndexOfDateFormat);
                    }
                    final String _tmpStartDate;
                    if (_cursor.isNull(_cursorIndexOfStartDate)) {
                        _tmpStartDate = null;
                    } else {
                        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                    }
                    final String _tmpMinimumDate;
                    if (_cursor.isNull(_cursorIndexOfMinimumDate)) {
                        _tmpMinimumDate = null;
                    } else {
                        _tmpMinimumDate = _cursor.getString(_cursorIndexOfMinimumDate);
                    }
                    final String _tmpMaximumDate;
                    if (_cursor.isNull(_cursorIndexOfMaximumDate)) {
                        _tmpMaximumDate = null;
                    } else {
                        _tmpMaximumDate = _cursor.getString(_cursorIndexOfMaximumDate);
                    }
                    final Input.InputType _tmpInputType;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfInputType);
                    // inputType is parsed with no NULL check, as in the other input loaders.
                    _tmpInputType = parseInputType(_tmp_1);
                    _item_1 = new InputRecords.DatePickerRecord(_tmpParentSectionId,_tmpId,_tmpLabel,_tmpHintText,_tmpRequired,_tmpDateFormat,_tmpStartDate,_tmpMinimumDate,_tmpMaximumDate,_tmpInputType);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Options are keyed by parentSectionId, not by the input's own id. A select input carries the
     * options of its whole section.
     */
    private void loadSelectInputs(
            final LongSparseArray<InputRecords.SelectRecord.WithOptions> map) {
        // The keys are section ids from loadSingleInputSections, each with a null placeholder.
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, false, mapping -> {
                loadSelectInputs(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // This is single-valued per section, like text and date inputs. If several select inputs
        // share a parentSectionId, the last row wins.
        _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType` FROM `DatabaseSelectInput` WHERE `parentSectionId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _i = 0; _i < map.size(); _i++) {
            final long _item = map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // This is true because this loader rewinds its cursor for a second pass.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSectionId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentSectionId = 0;
            final int _cursorIndexOfId = 1;
            final int _cursorIndexOfLabel = 2;
            final int _cursorIndexOfHintText = 3;
            final int _cursorIndexOfRequired = 4;
            final int _cursorIndexOfMultipleSelection = 5;
            final int _cursorIndexOfSelectedOptionIndex = 6;
            final int _cursorIndexOfInputType = 7;
            {
                // This map lives only inside this block, and loadSectionOptions fills it in place.
                final LongSparseArray<ArrayList<DatabaseOptionItem>> _collectionOptionItems = new LongSparseArray<ArrayList<DatabaseOptionItem>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    // The option map is keyed by parentSectionId in column 0, matching the key
                    // used in loadSectionOptions.
                    _tmpKey = _cursor.getLong(_cursorIndexOfParentSectionId);
                    if (!_collectionOptionItems.containsKey(_tmpKey)) {
                        _collectionOptionItems.put(_tmpKey, new ArrayList<DatabaseOptionItem>());
                    }
                }
                _cursor.moveToPosition(-1);
                // The options must be loaded before the second pass, which attaches them to each
                // input.
                loadSectionOptions(_collectionOptionItems);
                while (_cursor.moveToNext()) {
                    final long _tmpKey_1;
                    // The key is read through the index found by name for parentSectionId, which
                    // is column 0.
                    _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                    if (map.containsKey(_tmpKey_1)) {
                        final InputRecords.SelectRecord.WithOptions _item_1;
                        final InputRecords.SelectRecord _tmpInput;
                        final long _tmpParentSectionId;
                        _tmpParentSectionId = _cursor.getLong(_cursorIndexOfParentSectionId);
                        final String _tmpId;
                        // id and label are read without NULL checks.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        final String _tmpHintText;
                        if (_cursor.isNull(_cursorIndexOfHintText)) {
                            _tmpHintText = null;
                        } else {
                            _tmpHintText = _cursor.getString(_cursorIndexOfHintText);
                        }
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfRequired)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfRequired);
                        }
                        final Boolean _tmpRequired;
                        if (_tmp == null) {
                            _tmpRequired = null;
                        } else {
                            _tmpRequired = _tmp != 0;
                        }
                        final boolean _tmpMultipleSelection;
                        final int _tmp_1;
                        // multipleSelection is a plain boolean. Unlike required, it has no NULL
                        // branch.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfMultipleSelection);
                        _tmpMultipleSelection = _tmp_1 != 0;
                        final Integer _tmpSelectedOptionIndex;
                        if (_cursor.isNull(_cursorIndexOfSelectedOptionIndex)) {
                            _tmpSelectedOptionIndex = null;
                        } else {
                            // A NULL selectedOptionIndex stays null rather than being read as a
                            // number.
                            _tmpSelectedOptionIndex = _cursor.getInt(_cursorIndexOfSelectedOptionIndex);
                        }
                        final Input.InputType _tmpInputType;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfInputType);
                        _tmpInputType = parseInputType(_tmp_2);
                        _tmpInput = new InputRecords.SelectRecord(_tmpParentSectionId,_tmpId,_tmpLabel,_tmpHintText,_tmpRequired,_tmpMultipleSelection,_tmpSelectedOptionIndex,_tmpInputType);
                        final ArrayList<DatabaseOptionItem> _tmpOptionsCol;
                        // The options come from the map keyed by the section id read in the first
                        // pass. An input with no matching cross-reference rows gets an empty list.
                        _tmpOptionsCol = _collectionOptionItems.get(_cursor.getLong(_cursorIndexOfParentSectionId));
                        _item_1 = new InputRecords.SelectRecord.WithOptions(_tmpInput,_tmpOptionsCol);
                        map.put(_tmpKey_1, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This fills option lists per parentSectionId through DatabaseFormOptionItemCrossRef.
     * loadSelectInputs passes the keys.
     */
    private void loadSectionOptions(
            final LongSparseArray<ArrayList<DatabaseOptionItem>> map) {
        // The keys are parentSectionIds from loadSelectInputs, each with an empty list.
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, mapping -> {
                ConversationEntryDaoImpl.this.loadSectionOptions(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The join here also uses parentId. Options attach to a section through
        // DatabaseFormOptionItemCrossRef, and the key read back is the junction's parentSectionId.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`parentSectionId` FROM `DatabaseFormOptionItemCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`parentSectionId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _i = 0; _i < map.size(); _i++) {
            final long _item = map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // Index 6 is _junction.parentSectionId, the column appended after the six option
            // columns.
            final int _itemKeyIndex = 6;
            final int _cursorIndexOfOptionId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfSortId = 3;
            final int _cursorIndexOfOptionValue = 4;
            final int _cursorIndexOfParentId = 5;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                // The key is read with getLong because parentSectionId is numeric.
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<DatabaseOptionItem> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final DatabaseOptionItem _item_1;
                    final String _tmpOptionId;
                    _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final MessageFormat.FormatType _tmpType;
                    _tmpType = FormatTypeConverter.parseFormatType(_cursor.getString(_cursorIndexOfType));
                    final int _tmpSortId;
                    _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                    final String _tmpOptionValue;
                    if (_cursor.isNull(_cursorIndexOfOptionValue)) {
                        _tmpOptionValue = null;
                    } else {
                        _tmpOptionValue = _cursor.getString(_cursorIndexOfOptionValue);
                    }
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    _item_1 = new DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
                    // Rows are appended in cursor order. sortId is kept on each item but does not
                    // decide the order.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This builds a list of input values per parentEntryId. Each value's selected options are then
     * fetched by the value's own numeric id.
     */
    private void loadInputValues(
            final ArrayMap<String, ArrayList<InputValueWithOptions>> map) {
        // The keys are form response parentEntryIds from loadFormResponses, each with an empty
        // list.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, mapping -> {
                loadInputValues(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The value's own numeric id is selected last, at index 6.
        _stringBuilder.append("SELECT `parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id` FROM `DatabaseInputValue` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is true because this loader rewinds its cursor for a second pass.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentEntryId = 0;
            final int _cursorIndexOfInputValueType = 1;
            final int _cursorIndexOfInputValueId = 2;
            final int _cursorIndexOfInputValueLabel = 3;
            final int _cursorIndexOfValueType = 4;
            final int _cursorIndexOfValue = 5;
            final int _cursorIndexOfId = 6;
            {
                final LongSparseArray<ArrayList<DatabaseOptionItem>> _collectionOptionItems = new LongSparseArray<ArrayList<DatabaseOptionItem>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    // The value's id in column 6 keys the option lookup. It is a different id from
                    // the parentEntryId key of the outer map.
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionOptionItems.containsKey(_tmpKey)) {
                        _collectionOptionItems.put(_tmpKey, new ArrayList<DatabaseOptionItem>());
                    }
                }
                _cursor.moveToPosition(-1);
                // loadSelectionOptions fills each value's selected options before the second pass
                // attaches them.
                loadSelectionOptions(_collectionOptionItems);
                while (_cursor.moveToNext()) {
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                    final ArrayList<InputValueWithOptions> _tmpRelation = map.get(_tmpKey_1);
                    if (_tmpRelation != null) {
                        final InputValueWithOptions _item_1;
                        final InputValueRecord _tmpInputValue;
                        final String _tmpParentEntryId;
                        _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                        final InputValue.InputValueType _tmpInputValueType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfInputValueType);
                        // inputValueType is required and parsed without a NULL check. valueType
                        // and value below are nullable.
                        _tmpInputValueType = parseInputValueType(_tmp);
                        final String _tmpInputValueId;
                        // inputValueId is read without a NULL check. inputValueLabel may be NULL.
                        _tmpInputValueId = _cursor.getString(_cursorIndexOfInputValueId);
                        final String _tmpInputValueLabel;
                        if (_cursor.isNull(_cursorIndexOfInputValueLabel)) {
                            _tmpInputValueLabel = null;
                        } else {
                            _tmpInputValueLabel = _cursor.getString(_cursorIndexOfInputValueLabel);
                        }
                        final Value.ValueType _tmpValueType;
                        if (_cursor.isNull(_cursorIndexOfValueType)) {
                            _tmpValueType = null;
                        } else {
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfValueType);
                            // valueType is parsed only when it is not NULL. value itself stays the
                            // stored string.
                            _tmpValueType = parseValueType(_tmp_1);
                        }
                        final String _tmpValue;
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _tmpValue = null;
                        } else {
                            _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        }
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _tmpInputValue = new InputValueRecord(_tmpParentEntryId,_tmpInputValueType,_tmpInputValueId,_tmpInputValueLabel,_tmpValueType,_tmpValue,_tmpId);
                        final ArrayList<DatabaseOptionItem> _tmpOptionItemsCol;
                        // The options list was registered for this id in the first pass, so it is
                        // never null, only possibly empty.
                        _tmpOptionItemsCol = _collectionOptionItems.get(_cursor.getLong(_cursorIndexOfId));
                        _item_1 = new InputValueWithOptions(_tmpInputValue,_tmpOptionItemsCol);
                        // Values are added in cursor order because the query has no ORDER BY.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This builds a list of record results per parentEntryId. Rows for keys not requested are
     * skipped.
     */
    private void loadRecordResults(
            final ArrayMap<String, ArrayList<DatabaseRecordResult>> map) {
        // The keys are form response parentEntryIds, each with an empty list.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, mapping -> {
                loadRecordResults(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The four selected columns set the indices 0 to 3 below.
        _stringBuilder.append("SELECT `parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is false because this loader reads its cursor once.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentEntryId = 0;
            final int _cursorIndexOfRecordReferenceId = 1;
            final int _cursorIndexOfIsCreated = 2;
            final int _cursorIndexOfResultMessage = 3;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<DatabaseRecordResult> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final DatabaseRecordResult _item_1;
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                    final String _tmpRecordReferenceId;
                    // recordReferenceId is read without a NULL check. resultMessage may be NULL.
                    _tmpRecordReferenceId = _cursor.getString(_cursorIndexOfRecordReferenceId);
                    final boolean _tmpCreated;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsCreated);
                    // isCreated has no NULL branch. Any non-zero integer reads as true.
                    _tmpCreated = _tmp != 0;
                    final String _tmpResultMessage;
                    if (_cursor.isNull(_cursorIndexOfResultMessage)) {
                        _tmpResultMessage = null;
                    } else {
                        _tmpResultMessage = _cursor.getString(_cursorIndexOfResultMessage);
                    }
                    _item_1 = new DatabaseRecordResult(_tmpParentEntryId,_tmpRecordReferenceId,_tmpCreated,_tmpResultMessage);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This builds a list of form errors per parentEntryId.
     */
    private void loadFormErrors(
            final ArrayMap<String, ArrayList<FormErrorRecord>> map) {
        // The keys are form response parentEntryIds, each with an empty list.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, mapping -> {
                loadFormErrors(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `parentEntryId`,`errorType`,`errorMessage`,`errorCode` FROM `DatabaseFormError` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentEntryId = 0;
            final int _cursorIndexOfErrorType = 1;
            final int _cursorIndexOfErrorMessage = 2;
            final int _cursorIndexOfErrorCode = 3;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<FormErrorRecord> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final FormErrorRecord _item_1;
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                    final FormError.ErrorType _tmpErrorType;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfErrorType);
                    // An errorType outside the four accepted names throws and aborts the load of
                    // the whole page.
                    _tmpErrorType = parseFormErrorType(_tmp);
                    final String _tmpErrorMessage;
                    // errorMessage is read without a NULL check. errorCode below may be NULL.
                    _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                    final String _tmpErrorCode;
                    if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                        _tmpErrorCode = null;
                    } else {
                        // errorCode here is read as a string, unlike the integer errorCode on
                        // DatabaseConversationEntry.
                        _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
                    }
                    _item_1 = new FormErrorRecord(_tmpParentEntryId,_tmpErrorType,_tmpErrorMessage,_tmpErrorCode);
                    // Errors are added in cursor order.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Only entryId is selected, so a menu is just the presence of a row. Its options are items
     * whose parentId equals the entry id.
     */
    private void loadParticipantMenus(
            final ArrayMap<String, DatabaseParticipantMenuWithRelated> map) {
        // The keys are entry ids from loadEntriesList, each mapped to null.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                loadParticipantMenus(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `entryId` FROM `DatabaseParticipantMenu` WHERE `entryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is true because this loader rewinds its cursor for a second pass.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfEntryId = 0;
            {
                final ArrayMap<String, ArrayList<DatabaseOptionItem>> _collectionOptions = new ArrayMap<String, ArrayList<DatabaseOptionItem>>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfEntryId);
                    if (!_collectionOptions.containsKey(_tmpKey)) {
                        // Each menu gets an empty options list before loading, so a menu with no
                        // options still has a list.
                        _collectionOptions.put(_tmpKey, new ArrayList<DatabaseOptionItem>());
                    }
                }
                _cursor.moveToPosition(-1);
                // loadOptionItems matches DatabaseOptionItem.parentId against the menu's entryId,
                // so a menu's options are the option rows whose parentId is that entry id.
                loadOptionItems(_collectionOptions);
                while (_cursor.moveToNext()) {
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                    if (map.containsKey(_tmpKey_1)) {
                        final DatabaseParticipantMenuWithRelated _item_1;
                        final EntryReference _tmpEntry;
                        final String _tmpEntryId;
                        _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                        // EntryReference holds only the entryId.
                        _tmpEntry = new EntryReference(_tmpEntryId);
                        final ArrayList<DatabaseOptionItem> _tmpOptionsCol;
                        // The options are keyed by the menu's entryId, which is also the key the
                        // result is stored under.
                        _tmpOptionsCol = _collectionOptions.get(_cursor.getString(_cursorIndexOfEntryId));
                        _item_1 = new DatabaseParticipantMenuWithRelated(_tmpEntry,_tmpOptionsCol);
                        map.put(_tmpKey_1, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * There is one form response per parentEntryId. Its input values, record results and errors
     * are three lists keyed by the same id.
     */
    private void loadFormResponses(
            final ArrayMap<String, FormSubmission> map) {
        // The keys are message entry ids, each mapped to null. A message with no
        // DatabaseFormResponse row keeps its null.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                loadFormResponses(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The three selected columns set the indices 0 to 2. resultType and formTitle are read
        // below by those literal indices.
        _stringBuilder.append("SELECT `parentEntryId`,`resultType`,`formTitle` FROM `DatabaseFormResponse` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is true because this loader rewinds its cursor for a second pass.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentEntryId = 0;
            {
                // Each form response gets three lists keyed by its parentEntryId, and each list is
                // filled by its own loader.
                final ArrayMap<String, ArrayList<InputValueWithOptions>> _collectionInputValues = new ArrayMap<String, ArrayList<InputValueWithOptions>>();
                final ArrayMap<String, ArrayList<DatabaseRecordResult>> _collectionRecordResults = new ArrayMap<String, ArrayList<DatabaseRecordResult>>();
                final ArrayMap<String, ArrayList<FormErrorRecord>> _collectionFormErrors = new ArrayMap<String, ArrayList<FormErrorRecord>>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfParentEntryId);
                    if (!_collectionInputValues.containsKey(_tmpKey)) {
                        _collectionInputValues.put(_tmpKey, new ArrayList<InputValueWithOptions>());
                    }
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfParentEntryId);
                    if (!_collectionRecordResults.containsKey(_tmpKey_1)) {
                        _collectionRecordResults.put(_tmpKey_1, new ArrayList<DatabaseRecordResult>());
                    }
                    final String _tmpKey_2;
                    _tmpKey_2 = _cursor.getString(_cursorIndexOfParentEntryId);
                    if (!_collectionFormErrors.containsKey(_tmpKey_2)) {
                        _collectionFormErrors.put(_tmpKey_2, new ArrayList<FormErrorRecord>());
                    }
                }
                // All three child loaders run before the second pass reads their maps.
                _cursor.moveToPosition(-1);
                loadInputValues(_collectionInputValues);
                loadRecordResults(_collectionRecordResults);
                loadFormErrors(_collectionFormErrors);
                while (_cursor.moveToNext()) {
                    final String _tmpKey_3;
                    _tmpKey_3 = _cursor.getString(_itemKeyIndex);
                    if (map.containsKey(_tmpKey_3)) {
                        final FormSubmission _item_1;
                        final FormResultRecord _tmpResult;
                        final String _tmpParentEntryId;
                        _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                        final FormResult.FormResultType _tmpResultType;
                        final String _tmp;
                        // resultType in column 1 is required and parsed strictly. formTitle in
                        // column 2 is nullable.
                        _tmp = _cursor.getString(1);
                        _tmpResultType = parseFormResultType(_tmp);
                        final String _tmpFormTitle;
                        if (_cursor.isNull(2)) {
                            _tmpFormTitle = null;
                        } else {
                            _tmpFormTitle = _cursor.getString(2);
                        }
                        _tmpResult = new FormResultRecord(_tmpParentEntryId,_tmpResultType,_tmpFormTitle);
                        final ArrayList<InputValueWithOptions> _tmpInputValuesCol;
                        _tmpInputValuesCol = _collectionInputValues.get(_cursor.getString(_cursorIndexOfParentEntryId));
                        final ArrayList<DatabaseRecordResult> _tmpRecordResultsCol;
                        _tmpRecordResultsCol = _collectionRecordResults.get(_cursor.getString(_cursorIndexOfParentEntryId));
                        final ArrayList<FormErrorRecord> _tmpErrorsCol;
                        _tmpErrorsCol = _collectionFormErrors.get(_cursor.getString(_cursorIndexOfParentEntryId));
                        // All three lists were created for this id in the first pass, so none of
                        // them is null here.
                        _item_1 = new FormSubmission(_tmpResult,_tmpInputValuesCol,_tmpRecordResultsCol,_tmpErrorsCol);
                        map.put(_tmpKey_3, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * There is one message per entry id. Every nested relation is keyed by the message's entryId
     * in column 0.
     */
    private void loadMessages(
            final ArrayMap<String, DatabaseMessageWithRelated> map) {
        // The keys are the page's entry ids, each mapped to null by convertRows.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                loadMessages(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The six selected columns set the indices 0 to 5. messageType through messageReason are
        // read below by literal index.
        _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `entryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is true because this loader rewinds its cursor for a second pass.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfEntryId = 0;
            {
                // These eight maps exist only inside this block, and the loaders below fill them
                // in place.
                final ArrayMap<String, DatabaseAttachment> _collectionAttachments = new ArrayMap<String, DatabaseAttachment>();
                final ArrayMap<String, ArrayList<DatabaseOptionItem>> _collectionOptionItems = new ArrayMap<String, ArrayList<DatabaseOptionItem>>();
                final ArrayMap<String, ArrayList<DatabaseOptionItem>> _collectionChoiceOptions = new ArrayMap<String, ArrayList<DatabaseOptionItem>>();
                final ArrayMap<String, DatabaseCarouselWithRelated> _collectionCarousels = new ArrayMap<String, DatabaseCarouselWithRelated>();
                final ArrayMap<String, DatabaseRichLink> _collectionRichLinks = new ArrayMap<String, DatabaseRichLink>();
                final ArrayMap<String, DatabaseWebView> _collectionWebViews = new ArrayMap<String, DatabaseWebView>();
                final ArrayMap<String, FormInputsWithSections> _collectionFormInputs = new ArrayMap<String, FormInputsWithSections>();
                final ArrayMap<String, FormSubmission> _collectionFormResponses = new ArrayMap<String, FormSubmission>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfEntryId);
                    // Attachment, carousel, rich link, web view, form inputs and form response are
                    // single-valued and start as null. Option items and choice options are lists
                    // and start empty.
                    _collectionAttachments.put(_tmpKey, null);
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfEntryId);
                    if (!_collectionOptionItems.containsKey(_tmpKey_1)) {
                        _collectionOptionItems.put(_tmpKey_1, new ArrayList<DatabaseOptionItem>());
                    }
                    final String _tmpKey_2;
                    _tmpKey_2 = _cursor.getString(_cursorIndexOfEntryId);
                    if (!_collectionChoiceOptions.containsKey(_tmpKey_2)) {
                        _collectionChoiceOptions.put(_tmpKey_2, new ArrayList<DatabaseOptionItem>());
                    }
                    final String _tmpKey_3;
                    _tmpKey_3 = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionCarousels.put(_tmpKey_3, null);
                    final String _tmpKey_4;
                    _tmpKey_4 = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionRichLinks.put(_tmpKey_4, null);
                    final String _tmpKey_5;
                    _tmpKey_5 = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionWebViews.put(_tmpKey_5, null);
                    final String _tmpKey_6;
                    _tmpKey_6 = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionFormInputs.put(_tmpKey_6, null);
                    final String _tmpKey_7;
                    _tmpKey_7 = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionFormResponses.put(_tmpKey_7, null);
                }
                // The rewind lets all eight child loaders run before any message is built.
                _cursor.moveToPosition(-1);
                loadAttachments(_collectionAttachments);
                // Two option relations are loaded: items matched by parentId through
                // loadOptionItems, and chosen options through the DatabaseChoicesResponse
                // junction.
                loadOptionItems(_collectionOptionItems);
                loadChoiceOptions(_collectionChoiceOptions);
                // loadCarousels in turn loads items, their options and attachment lists, so this
                // one call reads several more tables.
                loadCarousels(_collectionCarousels);
                loadRichLinks(_collectionRichLinks);
                loadWebViews(_collectionWebViews);
                // loadFormInputs goes down through sections to the select, date picker and text
                // inputs, and to the select inputs' options.
                loadFormInputs(_collectionFormInputs);
                loadFormResponses(_collectionFormResponses);
                while (_cursor.moveToNext()) {
                    final String _tmpKey_8;
                    _tmpKey_8 = _cursor.getString(_itemKeyIndex);
                    if (map.containsKey(_tmpKey_8)) {
                        final DatabaseMessageWithRelated _item_1;
                        final DatabaseMessage _tmpMessage;
                        final String _tmpEntryId;
                        _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                        final Message.ConversationEntryMessageType _tmpMessageType;
                        final String _tmp;
                        // messageType and formatType, in columns 1 and 2, are required. text,
                        // inReplyToMessageId and messageReason, in columns 3 to 5, may be NULL.
                        _tmp = _cursor.getString(1);
                        // toMessageType throws on an unknown messageType string, which aborts the
                        // load of the page.
                        _tmpMessageType = ConversationEntryDaoImpl.this.toMessageType(_tmp);
                        final MessageFormat.FormatType _tmpFormatType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(2);
                        // formatType is parsed by FormatTypeConverter with no NULL check.
                        _tmpFormatType = FormatTypeConverter.parseFormatType(_tmp_1);
                        final String _tmpText;
                        if (_cursor.isNull(3)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(3);
                        }
                        final String _tmpInReplyToMessageId;
                        if (_cursor.isNull(4)) {
                            _tmpInReplyToMessageId = null;
                        } else {
                            _tmpInReplyToMessageId = _cursor.getString(4);
                        }
                        final MessageReason _tmpMessageReason;
                        if (_cursor.isNull(5)) {
                            _tmpMessageReason = null;
                        } else {
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(5);
                            _tmpMessageReason = parseMessageReason(_tmp_2);
                        }
                        // The constructor follows the SELECT order of the six columns.
                        _tmpMessage = new DatabaseMessage(_tmpEntryId,_tmpMessageType,_tmpFormatType,_tmpText,_tmpInReplyToMessageId,_tmpMessageReason);
                        final DatabaseAttachment _tmpAttachment;
                        // The single-valued relations come back null when no row exists. The two
                        // option lists come back as lists, possibly empty.
                        _tmpAttachment = _collectionAttachments.get(_cursor.getString(_cursorIndexOfEntryId));
                        final ArrayList<DatabaseOptionItem> _tmpOptionItemsCol;
                        _tmpOptionItemsCol = _collectionOptionItems.get(_cursor.getString(_cursorIndexOfEntryId));
                        final ArrayList<DatabaseOptionItem> _tmpChoiceOptionsCol;
                        _tmpChoiceOptionsCol = _collectionChoiceOptions.get(_cursor.getString(_cursorIndexOfEntryId));
                        final DatabaseCarouselWithRelated _tmpCarousel;
                        _tmpCarousel = _collectionCarousels.get(_cursor.getString(_cursorIndexOfEntryId));
                        final DatabaseRichLink _tmpRichLink;
                        _tmpRichLink = _collectionRichLinks.get(_cursor.getString(_cursorIndexOfEntryId));
                        final DatabaseWebView _tmpWebView;
                        _tmpWebView = _collectionWebViews.get(_cursor.getString(_cursorIndexOfEntryId));
                        final FormInputsWithSections _tmpFormInput;
                        _tmpFormInput = _collectionFormInputs.get(_cursor.getString(_cursorIndexOfEntryId));
                        final FormSubmission _tmpFormResponse;
                        _tmpFormResponse = _collectionFormResponses.get(_cursor.getString(_cursorIndexOfEntryId));
                        // Nine parts make up the message: the row, attachment, option items,
                        // choice options, carousel, rich link, web view, form inputs and form
                        // response.
                        _item_1 = new DatabaseMessageWithRelated(_tmpMessage,_tmpAttachment,_tmpOptionItemsCol,_tmpChoiceOptionsCol,_tmpCarousel,_tmpRichLink,_tmpWebView,_tmpFormInput,_tmpFormResponse);
                        // put replaces the null placeholder that the caller registered for this
                        // entry id.
                        map.put(_tmpKey_8, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * The keys are message ids looked up in inReplyToMessageId. The map is single-valued, so when
     * several messages reply to the same id, each row overwrites the previous one and the last row
     * read wins.
     */
    private void loadInReplyMessages(
            final ArrayMap<String, DatabaseMessageWithRelated> map) {
        // convertRows calls this twice, once with entry ids and once with identifiers, and both
        // key sets are matched against inReplyToMessageId. An entry with entryId A and identifier
        // B can therefore receive one reply found through A and another found through B.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, mapping -> {
                loadInReplyMessages(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SELECT is the same as in loadMessages. Only the WHERE column differs.
        _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `inReplyToMessageId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is true because this loader rewinds its cursor for a second pass.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            // The key column is inReplyToMessageId, which the name lookup finds at index 4 of the
            // SELECT list.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "inReplyToMessageId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfEntryId = 0;
            {
                final ArrayMap<String, DatabaseAttachment> _collectionAttachments = new ArrayMap<String, DatabaseAttachment>();
                final ArrayMap<String, ArrayList<DatabaseOptionItem>> _collectionOptionItems = new ArrayMap<String, ArrayList<DatabaseOptionItem>>();
                final ArrayMap<String, ArrayList<DatabaseOptionItem>> _collectionChoiceOptions = new ArrayMap<String, ArrayList<DatabaseOptionItem>>();
                final ArrayMap<String, DatabaseCarouselWithRelated> _collectionCarousels = new ArrayMap<String, DatabaseCarouselWithRelated>();
                final ArrayMap<String, DatabaseRichLink> _collectionRichLinks = new ArrayMap<String, DatabaseRichLink>();
                final ArrayMap<String, DatabaseWebView> _collectionWebViews = new ArrayMap<String, DatabaseWebView>();
                final ArrayMap<String, FormInputsWithSections> _collectionFormInputs = new ArrayMap<String, FormInputsWithSections>();
                final ArrayMap<String, FormSubmission> _collectionFormResponses = new ArrayMap<String, FormSubmission>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    // Nested relations of a reply are keyed by the reply's own entryId in column
                    // 0, not by the inReplyToMessageId key that the result is stored under.
                    _tmpKey = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionAttachments.put(_tmpKey, null);
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfEntryId);
                    if (!_collectionOptionItems.containsKey(_tmpKey_1)) {
                        _collectionOptionItems.put(_tmpKey_1, new ArrayList<DatabaseOptionItem>());
                    }
                    final String _tmpKey_2;
                    _tmpKey_2 = _cursor.getString(_cursorIndexOfEntryId);
                    if (!_collectionChoiceOptions.containsKey(_tmpKey_2)) {
                        _collectionChoiceOptions.put(_tmpKey_2, new ArrayList<DatabaseOptionItem>());
                    }
                    final String _tmpKey_3;
                    _tmpKey_3 = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionCarousels.put(_tmpKey_3, null);
                    final String _tmpKey_4;
                    _tmpKey_4 = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionRichLinks.put(_tmpKey_4, null);
                    final String _tmpKey_5;
                    _tmpKey_5 = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionWebViews.put(_tmpKey_5, null);
                    final String _tmpKey_6;
                    _tmpKey_6 = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionFormInputs.put(_tmpKey_6, null);
                    final String _tmpKey_7;
                    _tmpKey_7 = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionFormResponses.put(_tmpKey_7, null);
                }
                _cursor.moveToPosition(-1);
                // The nested loaders are the same eight that loadMessages runs, so a reply carries
                // the same relations as any other message.
                loadAttachments(_collectionAttachments);
                loadOptionItems(_collectionOptionItems);
                loadChoiceOptions(_collectionChoiceOptions);
                loadCarousels(_collectionCarousels);
                loadRichLinks(_collectionRichLinks);
                loadWebViews(_collectionWebViews);
                loadFormInputs(_collectionFormInputs);
                loadFormResponses(_collectionFormResponses);
                while (_cursor.moveToNext()) {
                    final String _tmpKey_8;
                    // A row with a NULL inReplyToMessageId cannot satisfy the IN clause. This
                    // check keeps a null key out of the map regardless.
                    if (_cursor.isNull(_itemKeyIndex)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_itemKeyIndex);
                    }
                    if (_tmpKey_8 != null) {
                        if (map.containsKey(_tmpKey_8)) {
                            final DatabaseMessageWithRelated _item_1;
                            final DatabaseMessage _tmpMessage;
                            final String _tmpEntryId;
                            _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                            final Message.ConversationEntryMessageType _tmpMessageType;
                            final String _tmp;
                            _tmp = _cursor.getString(1);
                            // An unknown messageType throws here, as it does in loadMessages.
                            _tmpMessageType = ConversationEntryDaoImpl.this.toMessageType(_tmp);
                            final MessageFormat.FormatType _tmpFormatType;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(2);
                            _tmpFormatType = FormatTypeConverter.parseFormatType(_tmp_1);
                            final String _tmpText;
                            if (_cursor.isNull(3)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(3);
                            }
                            final String _tmpInReplyToMessageId;
                            if (_cursor.isNull(4)) {
                                _tmpInReplyToMessageId = null;
                            } else {
                                _tmpInReplyToMessageId = _cursor.getString(4);
                            }
                            final MessageReason _tmpMessageReason;
                            if (_cursor.isNull(5)) {
                                _tmpMessageReason = null;
                            } else {
                                final String _tmp_2;
                                _tmp_2 = _cursor.getString(5);
                                _tmpMessageReason = parseMessageReason(_tmp_2);
                            }
                            _tmpMessage = new DatabaseMessage(_tmpEntryId,_tmpMessageType,_tmpFormatType,_tmpText,_tmpInReplyToMessageId,_tmpMessageReason);
                            final DatabaseAttachment _tmpAttachment;
                            _tmpAttachment = _collectionAttachments.get(_cursor.getString(_cursorIndexOfEntryId));
                            final ArrayList<DatabaseOptionItem> _tmpOptionItemsCol;
                            _tmpOptionItemsCol = _collectionOptionItems.get(_cursor.getString(_cursorIndexOfEntryId));
                            final ArrayList<DatabaseOptionItem> _tmpChoiceOptionsCol;
                            _tmpChoiceOptionsCol = _collectionChoiceOptions.get(_cursor.getString(_cursorIndexOfEntryId));
                            final DatabaseCarouselWithRelated _tmpCarousel;
                            _tmpCarousel = _collectionCarousels.get(_cursor.getString(_cursorIndexOfEntryId));
                            final DatabaseRichLink _tmpRichLink;
                            _tmpRichLink = _collectionRichLinks.get(_cursor.getString(_cursorIndexOfEntryId));
                            final DatabaseWebView _tmpWebView;
                            _tmpWebView = _collectionWebViews.get(_cursor.getString(_cursorIndexOfEntryId));
                            final FormInputsWithSections _tmpFormInput;
                            _tmpFormInput = _collectionFormInputs.get(_cursor.getString(_cursorIndexOfEntryId));
                            final FormSubmission _tmpFormResponse;
                            _tmpFormResponse = _collectionFormResponses.get(_cursor.getString(_cursorIndexOfEntryId));
                            _item_1 = new DatabaseMessageWithRelated(_tmpMessage,_tmpAttachment,_tmpOptionItemsCol,_tmpChoiceOptionsCol,_tmpCarousel,_tmpRichLink,_tmpWebView,_tmpFormInput,_tmpFormResponse);
                            map.put(_tmpKey_8, _item_1);
                        }
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This is the list form of loadAttachments, used for carousels, where one parentEntryId can
     * own several attachments.
     */
    private void loadAttachmentLists(
            final ArrayMap<String, ArrayList<DatabaseAttachment>> map) {
        // The keys are carousel parentEntryIds from loadCarousels, each with an empty list.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, mapping -> {
                loadAttachmentLists(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is false because this loader reads its cursor once.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfMimeType = 2;
            final int _cursorIndexOfUrl = 3;
            final int _cursorIndexOfParentEntryId = 4;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Every requested key already has a list, so only rows for unrequested keys are
                // skipped here.
                final ArrayList<DatabaseAttachment> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final DatabaseAttachment _item_1;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpMimeType;
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final String _tmpParentEntryId;
                    _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
                    _item_1 = new DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId);
                    // Attachments are added in cursor order because the query has no ORDER BY.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This builds a list of DatabaseEntries rows per entry id. Each row carries a participant
     * looked up by unitId and a menu looked up by entryId.
     */
    private void loadEntriesList(
            final ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>> map) {
        // The keys are the page's entry ids, each with the empty list that convertRows created.
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, mapping -> {
                loadEntriesList(mapping);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The four selected columns set the indices 0 to 3. operation, displayName and unitId are
        // read below by literal index.
        _stringBuilder.append("SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries` WHERE `entryId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This is true because this loader rewinds its cursor for a second pass.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfEntryId = 0;
            {
                // Participants are keyed by the numeric unitId and menus by the string entryId, so
                // the two maps use different key types.
                final LongSparseArray<DatabaseParticipant> _collectionParticipants = new LongSparseArray<DatabaseParticipant>();
                final ArrayMap<String, DatabaseParticipantMenuWithRelated> _collectionParticipantMenu = new ArrayMap<String, DatabaseParticipantMenuWithRelated>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    // unitId in column 3 is read as a long. It is both stored on the row and used
                    // as the participant key.
                    _tmpKey = _cursor.getLong(3);
                    _collectionParticipants.put(_tmpKey, null);
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfEntryId);
                    _collectionParticipantMenu.put(_tmpKey_1, null);
                }
                _cursor.moveToPosition(-1);
                // Both loaders must run before the second pass, which reads the participant and
                // menu maps.
                loadUnitParticipants(_collectionParticipants);
                loadParticipantMenus(_collectionParticipantMenu);
                while (_cursor.moveToNext()) {
                    final String _tmpKey_2;
                    _tmpKey_2 = _cursor.getString(_itemKeyIndex);
                    final ArrayList<DatabaseEntriesWithRelated> _tmpRelation = map.get(_tmpKey_2);
                    if (_tmpRelation != null) {
                        final DatabaseEntriesWithRelated _item_1;
                        final DatabaseEntries _tmpParticipantChangedEntry;
                        final String _tmpEntryId;
                        _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                        final ParticipantChangedOperation _tmpOperation;
                        final String _tmp;
                        _tmp = _cursor.getString(1);
                        // An operation outside Remove, Add and Unknown throws and aborts the load
                        // of the page.
                        _tmpOperation = parseParticipantChangedOperation(_tmp);
                        final String _tmpDisplayName;
                        // displayName is read without a NULL check.
                        _tmpDisplayName = _cursor.getString(2);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(3);
                        _tmpParticipantChangedEntry = new DatabaseEntries(_tmpEntryId,_tmpOperation,_tmpDisplayName,_tmpUnitId);
                        final DatabaseParticipant _tmpParticipantCol;
                        // A unitId with no cross-reference row leaves the participant null.
                        _tmpParticipantCol = _collectionParticipants.get(_cursor.getLong(3));
                        final DatabaseParticipantMenuWithRelated _tmpParticipantMenuCol;
                        // The menu is keyed by entryId, so every DatabaseEntries row of the same
                        // entry shares one menu object.
                        _tmpParticipantMenuCol = _collectionParticipantMenu.get(_cursor.getString(_cursorIndexOfEntryId));
                        _item_1 = new DatabaseEntriesWithRelated(_tmpParticipantChangedEntry,_tmpParticipantCol,_tmpParticipantMenuCol);
                        // Rows are added in cursor order because the query has no ORDER BY.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
