/*
 * Implements the conversation DAO on Room. It writes DatabaseConversation rows through an
 * insertion adapter and several partial-update adapters, and reads them back as ConversationData
 * graphs built from many related tables. Each read runs one query for the conversation rows and
 * collects relation keys from them. It then calls private loaders, each of which runs one IN query
 * per relation and may call deeper loaders, and finally rewinds the cursor and joins the results
 * by key. Suspend methods go through CoroutinesRoom.execute, flows through
 * CoroutinesRoom.createFlow, and loadRecent blocks the calling thread; the string-to-enum helpers
 * decode stored text columns for those loaders.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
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
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.conversation.update.ConversationDorveNoSubmissionUpdate;
import app.conversation.update.ConversationInboundHighWatermarkUpdate;
import app.conversation.update.ConversationOutboundHighWatermarkUpdate;
import app.conversation.update.ConversationStaticValuesUpdate;
import app.conversation.update.ConversationTermsAndConditionsUpdate;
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
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels;

import conversation.converters.ConversationEntryStatusConverter;
import conversation.converters.FormatTypeConverter;
import conversation.converters.PreChatErrorTypeConverter;
import conversation.converters.StringMapJson;
import conversation.converters.UrlConverter;
import conversation.model.DatabaseMessage;
import conversation.model.DatabaseMessageWithRelated;

import entity.ConversationData;
import entity.ConversationEntryData;
import entity.ConversationEntryRecord;
import entity.ConversationRecord;
import entity.DatabaseAttachment;
import entity.DatabaseCarousel;
import entity.DatabaseCarouselWithRelated;
import entity.DatabaseItemWithInteractions;
import entity.DatabaseItemWithInteractionsWithRelated;
import entity.DatabaseOptionItem;
import entity.DatabaseRichLink;
import entity.DatabaseWebView;
import entity.EntryErrorInfo;
import entity.DatabaseParticipant;
import entity.ParticipantWrapper;
import entity.DatabaseDorveNoField;
import entity.SubjectEntry;
import entity.TermsAndConditionsDto;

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

import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import messaging.entry.DatabaseEntriesWithRelated;
import messaging.entry.DatabaseParticipantMenuWithRelated;
import messaging.entry.DatabaseRoutingResult;
import messaging.entry.DatabaseRoutingWorkResult;
import messaging.entry.DatabaseUnknownEntry;
import messaging.entry.EntryReference;
import messaging.entry.DatabaseEntries;

/**
 * Room DAO for the DatabaseConversation table. Every statement matches rows by `identifier`, bound
 * as the byte form from UUIDUtil, so a UUID only matches a row written through the same
 * conversion.
 *
 * Reads return conversations together with their participants, pre-chat fields, inbound and
 * outbound watermark entries, subject entries, routing entry and routing work entries; writes go
 * through one adapter per update type. Every write runs through CoroutinesRoom.execute, and each
 * callable pairs beginTransaction() with endTransaction() in a finally block, calling
 * setTransactionSuccessful() only on success.
 *
 * The private relation loaders below fill caller-provided maps in place: keys are parent ids the
 * caller has already placed, all keys are bound into one IN query, and results are written back
 * under the matching keys, so keys with no matching rows keep their earlier value. Key sets above
 * the bind-parameter limit are fetched in chunks by RelationUtil, which calls the same loader again
 * for each chunk.
 */
public final class ConversationDaoImpl extends ConversationDao {
  /**
   * The one database every adapter, shared statement and query in this class is bound to. Each
   * public method opens and closes its own transaction on it, and the private loaders run their
   * queries on it inside whatever transaction the caller already holds.
   */
  private final RoomDatabase __db;

  /**
   * Full-row INSERT OR IGNORE adapter used by insert and insertAll. A row already stored under the
   * same identifier is left exactly as it is, so re-inserting a known conversation does not
   * refresh its watermarks, timestamps or terms fields.
   */
  private final EntityInsertionAdapter<ConversationRecord> __insertionAdapterOfDatabaseConversation;

  /**
   * Deletes one row per record passed in. Only the record's identifier, bound as bytes, decides
   * which row goes; every other field of the record is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ConversationRecord> __deletionAdapterOfDatabaseConversation;

  /**
   * Full-row UPDATE adapter that needsUpdate runs. It rewrites all twelve columns of the row whose
   * identifier matches, so the record passed in must carry current values for every column, not
   * only the ones the caller wants to change.
   */
  private final EntityDeletionOrUpdateAdapter<ConversationRecord> __updateAdapterOfDatabaseConversation;

  /**
   * Takes ConversationInboundHighWatermarkUpdate values; applyInboundWatermark passes its argument
   * here.
   */
  private final EntityDeletionOrUpdateAdapter<ConversationInboundHighWatermarkUpdate> __updateAdapterOfInboundHighWatermarkUpdate;

  /**
   * Takes ConversationOutboundHighWatermarkUpdate values; applyOutboundWatermark passes its
   * argument here.
   */
  private final EntityDeletionOrUpdateAdapter<ConversationOutboundHighWatermarkUpdate> __updateAdapterOfOutboundHighWatermarkUpdate;

  /**
   * Partial UPDATE covering only developerName and createdAt, used by applyStaticValues. The
   * watermark, activity, DorveNo and terms columns keep their stored values.
   */
  private final EntityDeletionOrUpdateAdapter<ConversationStaticValuesUpdate> __updateAdapterOfStaticValuesUpdate;

  /**
   * Takes ConversationDorveNoSubmissionUpdate values; applyDorveNoUpdate passes its argument here.
   */
  private final EntityDeletionOrUpdateAdapter<ConversationDorveNoSubmissionUpdate> __updateAdapterOfDorveNoSubmissionUpdate;

  /**
   * Takes ConversationTermsAndConditionsUpdate values; applyTermsUpdate passes its argument here.
   */
  private final EntityDeletionOrUpdateAdapter<ConversationTermsAndConditionsUpdate> __updateAdapterOfTermsAndConditionsUpdate;

  /**
   * Reusable DELETE of the row with one identifier. As a SharedSQLiteStatement it is acquired,
   * bound with the identifier blob, executed and released, rather than compiled again for every
   * use.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearConversationsStatement;

  /**
   * Reusable DELETE keyed on developerName text instead of identifier, so a single execution
   * removes every conversation that shares that developer name.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllStatement;

  /**
   * Despite its name, this is the forward-only lastActivityTimestamp UPDATE that
   * updateLastActivity runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOptionsStatement;

  /**
   * Builds every adapter and shared statement once against the given database. Each object only
   * holds its SQL text and the code that binds an entity or arguments to it, so constructing the
   * DAO runs no SQL.
   */
  public ConversationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter. It binds all twelve columns by position, so the order of the bind calls
    // below must match the column list in createQuery exactly; a column added to one and not the
    // other shifts every later value.
    this.__insertionAdapterOfDatabaseConversation = new EntityInsertionAdapter<ConversationRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE turns a duplicate identifier into a silent no-op instead of a constraint
        // error. Inserting a conversation that already exists therefore keeps the stored
        // lastActivityTimestamp, watermarks and terms values rather than replacing them with the
        // new record's values.
        return "INSERT OR IGNORE INTO `DatabaseConversation` (`identifier`,`developerName`,`createdAt`,`inboundHighWatermarkEntryId`,`outboundHighWatermarkEntryId`,`lastActivityTimestamp`,`dorveNoSubmissionTimestamp`,`isTermsAndConditionsEnabled`,`isTermsAndConditionsRequired`,`label`,`isChecked`,`errorType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          ConversationRecord entity) {
        // The UUID goes into column 1 as a BLOB from UUIDUtil. Reads turn it back with
        // UUIDUtil.convertByteToUUID, and the relation loaders use the raw blob as their map key,
        // so writer, reader and loaders all depend on this one byte form.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        statement.bindString(2, entity.getDeveloperName());
        // Nullable wrapper fields such as createdAt get an explicit bindNull branch. A null Long
        // cannot go through bindLong, which takes a primitive, so skipping the branch would fail
        // on unboxing.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCreatedAt());
        }
        if (entity.getInboundHighWatermarkEntryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInboundHighWatermarkEntryId());
        }
        if (entity.getOutboundHighWatermarkEntryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOutboundHighWatermarkEntryId());
        }
        // lastActivityTimestamp is a primitive long with no null branch. It is the value
        // updateLastActivity only moves forward, and the read paths also use it as the lookup key
        // for the conversation's routing entry.
        statement.bindLong(6, entity.getLastActivityTimestamp());
        if (entity.getDorveNoSubmissionTimestamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDorveNoSubmissionTimestamp());
        }
        // The terms-and-conditions value is stored as an embedded group spread over columns 8 to
        // 12. A null group writes NULL into all five columns, which is the one pattern the read
        // paths turn back into a null TermsAndConditionsDto.
        final TermsAndConditionsDto _tmpTermsAndConditions = entity.getTermsAndConditions();
        if (_tmpTermsAndConditions != null) {
          final int _tmp;
          // Booleans are stored as 1 or 0. For example, enabled=true with isChecked=false binds 1
          // into column 8 and 0 into column 11.
          _tmp = (_tmpTermsAndConditions.getEnabled()) ? 1 : 0;
          statement.bindLong(8, _tmp);
          final Integer _tmp_1;
          // required is a nullable Boolean kept three-valued: null binds NULL, true binds 1 and
          // false binds 0. The readers turn NULL back into null, so the three states survive a
          // round trip.
          if (_tmpTermsAndConditions.getRequired() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = ((_tmpTermsAndConditions.getRequired())?1:0);
          }
          if (_tmp_1 == null) {
            statement.bindNull(9);
          } else {
            statement.bindLong(9, _tmp_1);
          }
          if (_tmpTermsAndConditions.getLabel() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpTermsAndConditions.getLabel());
          }
          final int _tmp_2;
          _tmp_2 = (_tmpTermsAndConditions.isChecked()) ? 1 : 0;
          statement.bindLong(11, _tmp_2);
          // errorType goes through PreChatErrorTypeConverter.instance.toName and is passed to
          // bindString with no null branch, unlike the other nullable fields of the group.
          statement.bindString(12, PreChatErrorTypeConverter.instance.toName(_tmpTermsAndConditions.getErrorType()));
        } else {
          // All five embedded columns go NULL together. The readers build a TermsAndConditionsDto
          // unless all five are NULL, so a row where only some of these columns are NULL still
          // produces a DTO.
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
      }
    };
    // Deletion adapter. Its bind supplies only the identifier, so the other fields of the record
    // handed to it have no effect on which row is removed.
    this.__deletionAdapterOfDatabaseConversation = new EntityDeletionOrUpdateAdapter<ConversationRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseConversation` WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          ConversationRecord entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    // Full update adapter. Its bind repeats the insert binding for parameters 1 to 12 and then
    // binds the identifier again as parameter 13 for the WHERE clause.
    this.__updateAdapterOfDatabaseConversation = new EntityDeletionOrUpdateAdapter<ConversationRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint failure stop this statement and throw. The exception skips
        // setTransactionSuccessful in the calling method, so endTransaction rolls the whole
        // transaction back.
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`developerName` = ?,`createdAt` = ?,`inboundHighWatermarkEntryId` = ?,`outboundHighWatermarkEntryId` = ?,`lastActivityTimestamp` = ?,`dorveNoSubmissionTimestamp` = ?,`isTermsAndConditionsEnabled` = ?,`isTermsAndConditionsRequired` = ?,`label` = ?,`isChecked` = ?,`errorType` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          ConversationRecord entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        statement.bindString(2, entity.getDeveloperName());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCreatedAt());
        }
        if (entity.getInboundHighWatermarkEntryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInboundHighWatermarkEntryId());
        }
        if (entity.getOutboundHighWatermarkEntryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOutboundHighWatermarkEntryId());
        }
        statement.bindLong(6, entity.getLastActivityTimestamp());
        if (entity.getDorveNoSubmissionTimestamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDorveNoSubmissionTimestamp());
        }
        final TermsAndConditionsDto _tmpTermsAndConditions = entity.getTermsAndConditions();
        if (_tmpTermsAndConditions != null) {
          final int _tmp;
          _tmp = (_tmpTermsAndConditions.getEnabled()) ? 1 : 0;
          statement.bindLong(8, _tmp);
          final Integer _tmp_1;
          if (_tmpTermsAndConditions.getRequired() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = ((_tmpTermsAndConditions.getRequired())?1:0);
          }
          if (_tmp_1 == null) {
            statement.bindNull(9);
          } else {
            statement.bindLong(9, _tmp_1);
          }
          if (_tmpTermsAndConditions.getLabel() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpTermsAndConditions.getLabel());
          }
          final int _tmp_2;
          _tmp_2 = (_tmpTermsAndConditions.isChecked()) ? 1 : 0;
          statement.bindLong(11, _tmp_2);
          statement.bindString(12, PreChatErrorTypeConverter.instance.toName(_tmpTermsAndConditions.getErrorType()));
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
        // Parameter 13 is the WHERE key. Parameter 1 writes the same identifier bytes back, so the
        // row keeps its key and only the other eleven columns change.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    // Watermark adapter for inboundHighWatermarkEntryId. Unlike the full update adapter it leaves
    // every other column of the row alone, so it can run without first reading the current record.
    this.__updateAdapterOfInboundHighWatermarkUpdate = new EntityDeletionOrUpdateAdapter<ConversationInboundHighWatermarkUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // identifier is set to the same bytes it is matched on, so the only net change this
        // statement makes is to inboundHighWatermarkEntryId.
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`inboundHighWatermarkEntryId` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          ConversationInboundHighWatermarkUpdate entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        // The entry id is bound with bindString and no null branch, so this adapter always writes
        // a concrete id. Only the full update adapter can bind NULL into this column.
        statement.bindString(2, entity.getInboundHighWatermarkEntryId());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    // Mirror of the inbound adapter for outboundHighWatermarkEntryId. The two watermarks are
    // written by separate statements, so one can move without touching the other.
    this.__updateAdapterOfOutboundHighWatermarkUpdate = new EntityDeletionOrUpdateAdapter<ConversationOutboundHighWatermarkUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`outboundHighWatermarkEntryId` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          ConversationOutboundHighWatermarkUpdate entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        statement.bindString(2, entity.getOutboundHighWatermarkEntryId());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    // Static-values adapter. createdAt is bound with bindLong here, so unlike the insert path this
    // update cannot write NULL into createdAt.
    this.__updateAdapterOfStaticValuesUpdate = new EntityDeletionOrUpdateAdapter<ConversationStaticValuesUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`developerName` = ?,`createdAt` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          ConversationStaticValuesUpdate entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        statement.bindString(2, entity.getDeveloperName());
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    // Updates only dorveNoSubmissionTimestamp, matching the row by identifier; all other columns
    // keep their stored values.
    this.__updateAdapterOfDorveNoSubmissionUpdate = new EntityDeletionOrUpdateAdapter<ConversationDorveNoSubmissionUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`dorveNoSubmissionTimestamp` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          ConversationDorveNoSubmissionUpdate entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        // The timestamp is bound as a long with no null branch, so this adapter always stores a
        // number. Only the full insert or update can leave dorveNoSubmissionTimestamp NULL.
        statement.bindLong(2, entity.getDorveNoSubmissionTimestamp());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    // Terms adapter. It rewrites the five embedded columns from flat getters on the update object
    // rather than from a TermsAndConditionsDto, so it cannot produce the all-NULL form that the
    // readers turn into a null DTO.
    this.__updateAdapterOfTermsAndConditionsUpdate = new EntityDeletionOrUpdateAdapter<ConversationTermsAndConditionsUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`isTermsAndConditionsEnabled` = ?,`isTermsAndConditionsRequired` = ?,`label` = ?,`isChecked` = ?,`errorType` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          ConversationTermsAndConditionsUpdate entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        final int _tmp;
        // enabled and isChecked always bind 0 or 1 here. After this update at least those two
        // embedded columns are non-NULL, so every later read of the row builds a
        // TermsAndConditionsDto.
        _tmp = (entity.isTermsAndConditionsEnabled()) ? 1 : 0;
        statement.bindLong(2, _tmp);
        final Integer _tmp_1;
        // Same three-valued handling as the insert path: a null required value binds NULL, true
        // binds 1 and false binds 0.
        if (entity.isTermsAndConditionsRequired() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = ((entity.isTermsAndConditionsRequired())?1:0);
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLabel());
        }
        final int _tmp_2;
        _tmp_2 = (entity.isChecked()) ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        // This path goes through this class's own switch, not the converter used by the full
        // insert and update. Both must produce the same spelling for a value to round-trip through
        // parseDorveNoErrorType.
        statement.bindString(6, ConversationDaoImpl.this.dorveNoErrorTypeToString(entity.getErrorType()));
        // The identifier appears twice, as a SET value and as the WHERE key, and both come from
        // the same getter, so the key itself never changes.
        statement.bindBlob(7, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    // Kept as a SharedSQLiteStatement so a caller can acquire it, bind the identifier blob,
    // execute and release it without compiling the SQL each time.
    this.__preparedStmtOfClearConversationsStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DatabaseConversation WHERE identifier = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on developerName text rather than identifier, so a single execution can delete
        // several conversations at once.
        final String _query = "DELETE FROM DatabaseConversation WHERE developerName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOptionsStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Because the comparison is strict, passing the value already stored changes no row, and
        // passing an older value changes none either.
        final String _query = "\n"
                + "        UPDATE DatabaseConversation SET lastActivityTimestamp = ? \n"
                + "        WHERE identifier = ? AND lastActivityTimestamp < ?\n"
                + "    ";
        return _query;
      }
    };
  }

  /**
   * Suspends and returns the Long from insertAndReturnId. With OR IGNORE, a row already stored
   * under the same identifier is kept unchanged and the insert does nothing.
   */
  @Override
  public Object insert(final ConversationRecord conversation,
      final Continuation<? super Long> completion) {
    // The true flag asks Room to run the callable in a transaction context, and the callable also
    // opens its own transaction around the single insert, committing only if the insert returns
    // normally.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter's Long result is returned unchanged. setTransactionSuccessful() runs only
          // after the insert call returns without throwing.
          final Long _result = __insertionAdapterOfDatabaseConversation.insertAndReturnId(conversation);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Inserts the whole list in one transaction and returns one id per element. If any element
   * throws, setTransactionSuccessful is skipped and endTransaction rolls back, so none of the list
   * is kept; identifiers that already exist are skipped by OR IGNORE rather than failing.
   */
  @Override
  public Object insertAll(final List<? extends ConversationRecord> conversations,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfDatabaseConversation.insertAndReturnIdsList(conversations);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspends and rewrites every column of the matching row from the record, including the
   * watermark ids and terms fields, so stale values in the record overwrite newer stored ones.
   * Returns the number of rows changed.
   */
  @Override
  public Object needsUpdate(final ConversationRecord obj,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Full-row update by identifier; 0 when no row has this record's key.
          int _total = 0;
          _total += __updateAdapterOfDatabaseConversation.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes only the inbound watermark of the conversation named by the update object and returns
   * the number of rows changed, 0 when no row has that identifier.
   */
  @Override
  public Object applyInboundWatermark(final ConversationInboundHighWatermarkUpdate namespace,
      final Continuation<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfInboundHighWatermarkUpdate.handle(namespace);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Outbound counterpart of applyInboundWatermark. The two run as separate transactions, so
   * updating both watermarks takes two calls that are not atomic together.
   */
  @Override
  public Object applyOutboundWatermark(final ConversationOutboundHighWatermarkUpdate namespace,
      final Continuation<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfOutboundHighWatermarkUpdate.handle(namespace);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Stores the DorveNo submission timestamp for the conversation named by the update object and
   * returns the number of rows changed, 0 for an unknown identifier.
   */
  @Override
  public Object applyDorveNoUpdate(final ConversationDorveNoSubmissionUpdate namespace,
      final Continuation<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfDorveNoSubmissionUpdate.handle(namespace);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Rewrites developerName and createdAt of one conversation and returns the changed-row count.
   * The watermark, activity, DorveNo and terms columns are untouched.
   */
  @Override
  public Object applyStaticValues(final ConversationStaticValuesUpdate namespace, final Continuation<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfStaticValuesUpdate.handle(namespace);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Replaces the embedded terms fields of one conversation and returns the changed-row count.
   * errorType is converted inside the adapter's bind, so a null error type throws inside the
   * transaction and endTransaction rolls it back before any row changes.
   */
  @Override
  public Object applyTermsUpdate(final ConversationTermsAndConditionsUpdate namespace, final Continuation<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfTermsAndConditionsUpdate.handle(namespace);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Moves lastActivityTimestamp forward and returns the number of rows changed. For a stored 1000,
   * a call with 1200 returns 1 and stores 1200; a later call with 1100 returns 0 and leaves 1200;
   * a call with 1200 again also returns 0.
   */
  @Override
  public Object updateLastActivity(final UUID conversationId, final long lastActivityTimestamp,
      final Continuation<? super Integer> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired before the transaction opens and bound in place. It
        // stays lent to this call until the outer finally releases it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOptionsStatement.acquire();
        int _argIndex = 1;
        // Parameter 1 is the new value and parameter 3 the same value used in the WHERE
        // comparison. Both must receive the same number, or the forward-only rule would compare
        // against a different bound than the value written.
        _stmt.bindLong(_argIndex, lastActivityTimestamp);
        _argIndex = 2;
        // Parameter 2 selects the row by the identifier's byte form from UUIDUtil, the same form
        // the insert adapter stored.
        _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(conversationId));
        _argIndex = 3;
        _stmt.bindLong(_argIndex, lastActivityTimestamp);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns how many rows the UPDATE changed, 0 when the identifier
            // is unknown or the stored timestamp is not older, and the int is boxed to Integer for
            // the coroutine result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The statement taken at the start is handed back through release(_stmt) in this outer
          // finally, whether execution succeeds or throws. This keeps it available for the next
          // call.
          __preparedStmtOfDeleteOptionsStatement.release(_stmt);
        }
      }
    }, completion);
  }

  /**
   * Suspends and returns the conversation with the given identifier together with all its
   * relations, or null when no row matches. For a found row the four list relations are never
   * null, though they may be empty.
   */
  @Override
  public Object loadConversation(final UUID identifier, Continuation<? super ConversationData> $completion) {
    // LIMIT 1 caps the cursor at one row, so each key map below holds at most one key and the
    // second pass reads only the first row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseConversation WHERE identifier = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(identifier));
    // The cancellation signal is handed to CoroutinesRoom.execute, while DBUtil.query below is
    // given null rather than this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag runs the callable in a transaction context. Together with beginTransaction
    // below, it lets the main row and every relation query issued by the loaders read one
    // consistent state of the database.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ConversationData>() {
      @Override
      public ConversationData call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name because the query uses SELECT *, so this code
            // does not depend on the order of columns in the table; a renamed column makes
            // getColumnIndexOrThrow throw.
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
            // One key map per relation. ByteBuffer keys wrap the identifier blob so that lookups
            // compare content: ByteBuffer equality is by remaining bytes, while two byte arrays
            // are only equal when they are the same object.
            final ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>> _collectionParticipants = new ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>>();
            final ArrayMap<ByteBuffer, ArrayList<DatabaseDorveNoField>> _collectionDorveNoFields = new ArrayMap<ByteBuffer, ArrayList<DatabaseDorveNoField>>();
            // The watermark maps are keyed by entry identifier strings, not conversation ids, so
            // two conversations pointing at the same watermark entry share one loaded
            // ConversationEntryData.
            final ArrayMap<String, ConversationEntryData> _collectionInboundHighWatermarkEntry = new ArrayMap<String, ConversationEntryData>();
            final ArrayMap<String, ConversationEntryData> _collectionOutboundHighWatermarkEntry = new ArrayMap<String, ConversationEntryData>();
            final ArrayMap<ByteBuffer, ArrayList<SubjectEntry>> _collectionSubjectEntries = new ArrayMap<ByteBuffer, ArrayList<SubjectEntry>>();
            // The routing-entry map is keyed by the long lastActivityTimestamp, so conversations
            // with equal timestamps resolve to one shared entry.
            final LongSparseArray<ConversationEntryData> _collectionRoutingEntries = new LongSparseArray<ConversationEntryData>();
            final ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>> _collectionRoutingWorkEntries = new ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>>();
            // First pass: visits every row only to place keys, giving list relations an empty list
            // and single-valued relations a null placeholder; no result objects are built yet.
            while (_cursor.moveToNext()) {
              final ByteBuffer _tmpKey;
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              // containsKey guards the put so that a repeated identifier keeps the list already
              // placed instead of swapping in a new one. With LIMIT 1 the guard never triggers
              // here, but the multi-row reads rely on it.
              if (!_collectionParticipants.containsKey(_tmpKey)) {
                _collectionParticipants.put(_tmpKey, new ArrayList<>());
              }
              final ByteBuffer _tmpKey_1;
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionDorveNoFields.containsKey(_tmpKey_1)) {
                _collectionDorveNoFields.put(_tmpKey_1, new ArrayList<>());
              }
              final String _tmpKey_2;
              // A NULL watermark column places no key at all, so the second pass skips the map
              // lookup and leaves that entry null.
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
              if (!_collectionSubjectEntries.containsKey(_tmpKey_4)) {
                _collectionSubjectEntries.put(_tmpKey_4, new ArrayList<>());
              }
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              // Every row contributes its lastActivityTimestamp as a key with a null placeholder;
              // loadEntriesByTimestamp later replaces it with the entry whose
              // transcriptedTimestamp equals that number, if one exists.
              _collectionRoutingEntries.put(_tmpKey_5, null);
              final ByteBuffer _tmpKey_6;
              _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionRoutingWorkEntries.containsKey(_tmpKey_6)) {
                _collectionRoutingWorkEntries.put(_tmpKey_6, new ArrayList<>());
              }
            }
            // Rewinds to before the first row after the key pass, so the cursor can be read again
            // once all relation queries have run inside the same transaction.
            _cursor.moveToPosition(-1);
            // The loaders run in a fixed order, but each fills only its own map, so their order
            // does not change the result. Each may issue further nested queries of its own.
            __fetchRelationshipConversationParticipants(_collectionParticipants);
            __fetchRelationshipDorveNoFields(_collectionDorveNoFields);
            // Inbound and outbound entries go through the same loader with separate maps, so an
            // entry id used as both watermarks is queried and built twice, once per map.
            loadConversationEntries(_collectionInboundHighWatermarkEntry);
            loadConversationEntries(_collectionOutboundHighWatermarkEntry);
            __fetchRelationshipDatabaseConversationAscnetworkDataDomainDataConversationDao(_collectionSubjectEntries);
            // For example, a conversation with lastActivityTimestamp 1700 gets the
            // DatabaseConversationEntry whose transcriptedTimestamp is 1700, or null when no entry
            // has that exact value.
            loadEntriesByTimestamp(_collectionRoutingEntries);
            loadEntriesByParticipant(_collectionRoutingWorkEntries);
            final ConversationData _result;
            // moveToFirst is false on an empty cursor, which is how an unknown identifier yields a
            // null result.
            if (_cursor.moveToFirst()) {
              final ConversationRecord _tmpConversation;
              final UUID _tmpIdentifier;
              final byte[] _tmp;
              // The identifier blob is converted back with UUIDUtil.convertByteToUUID, the inverse
              // of the conversion used when binding.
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
              // A DTO is built unless all five embedded columns are NULL. The insert path writes
              // all five as NULL for an absent DTO, so absence round-trips, while a row with only
              // some of them NULL still produces a DTO.
              if (!(_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) && _cursor.isNull(_cursorIndexOfIsTermsAndConditionsRequired) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfErrorType))) {
                final boolean _tmpIsTermsAndConditionsEnabled;
                final int _tmp_1;
                // enabled is read through getInt with no NULL check; any non-zero value counts as
                // true.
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
              _tmpConversation = new ConversationRecord(_tmpIdentifier, _tmpDeveloperName, _tmpCreatedAt, _tmpInboundHighWatermarkEntryId, _tmpOutboundHighWatermarkEntryId, _tmpLastActivityTimestamp, _tmpDorveNoSubmissionTimestamp, _tmpTermsAndConditions);
              // For a found row, these lists are the objects placed in the first pass and filled
              // in place by the loaders, so they are non-null and empty when no related rows
              // exist.
              final ArrayList<ParticipantWrapper> _tmpParticipants;
              final ByteBuffer _tmpKey_7;
              _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpParticipants = _collectionParticipants.get(_tmpKey_7);
              final ArrayList<DatabaseDorveNoField> _tmpDorveNo;
              final ByteBuffer _tmpKey_8;
              _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpDorveNo = _collectionDorveNoFields.get(_tmpKey_8);
              final ConversationEntryData _tmpEntry;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              if (_tmpKey_9 != null) {
                _tmpEntry = _collectionInboundHighWatermarkEntry.get(_tmpKey_9);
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
                _tmpEntry_1 = _collectionOutboundHighWatermarkEntry.get(_tmpKey_10);
              } else {
                _tmpEntry_1 = null;
              }
              final ArrayList<SubjectEntry> _tmpSubjectEntries;
              final ByteBuffer _tmpKey_11;
              _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpSubjectEntries = _collectionSubjectEntries.get(_tmpKey_11);
              final ConversationEntryData _tmpEntry_2;
              final long _tmpKey_12;
              _tmpKey_12 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              // LongSparseArray.get returns null for a timestamp whose placeholder was never
              // replaced, so the routing entry is nullable even though its key was always placed.
              _tmpEntry_2 = _collectionRoutingEntries.get(_tmpKey_12);
              final ArrayList<ConversationEntryData> _tmpRoutingWorkEntries;
              final ByteBuffer _tmpKey_13;
              _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpRoutingWorkEntries = _collectionRoutingWorkEntries.get(_tmpKey_13);
              // ConversationData takes the record and the seven relation values in this order; the
              // three single-valued relations may be null, the four list relations are not.
              _result = new ConversationData(_tmpConversation, _tmpParticipants, _tmpDorveNo, _tmpEntry, _tmpEntry_1, _tmpSubjectEntries, _tmpEntry_2, _tmpRoutingWorkEntries);
            } else {
              _result = null;
            }
            // The transaction only reads, but marking it successful lets endTransaction commit
            // instead of roll back. A conversion error thrown above skips this line.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The query is released together with the cursor because this suspend read runs once;
            // the flow variants keep theirs until finalize instead.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that re-runs the query whenever any of the listed tables changes and emits up
   * to limit conversations created before the given time, newest first, each with its relations.
   */
  @Override
  public Flow<List<ConversationData>> observeRecent(final int limit, final Long before) {
    // createdAt < ? excludes rows whose createdAt is NULL, since a comparison with NULL is never
    // true in SQL, and ORDER BY createdAt DESC puts the newest first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseConversation WHERE createdAt < ? ORDER BY createdAt DESC LIMIT ?", 2);
    int _argIndex = 1;
    // A null before binds NULL, and createdAt < NULL is never true, so with a null bound the flow
    // emits an empty list.
    if (before == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, before);
    }
    _argIndex = 2;
    // limit is bound as a long; SQLite treats a negative LIMIT as no limit at all.
    _statement.bindLong(_argIndex, limit);
    // The table list names every table the relation loaders read, from the cross-reference tables
    // to DatabaseConversation itself. A write to any of them re-runs the callable and emits a
    // fresh list, so a loader that starts reading a new table needs that table added here.
    return CoroutinesRoom.createFlow(__db, true, new String[]{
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
        // Each emission opens its own read transaction, so the conversation rows and all relation
        // queries behind that emission see one state of the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            final ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>> _collectionParticipants = new ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>>();
            final ArrayMap<ByteBuffer, ArrayList<DatabaseDorveNoField>> _collectionDorveNoFields = new ArrayMap<ByteBuffer, ArrayList<DatabaseDorveNoField>>();
            final ArrayMap<String, ConversationEntryData> _collectionInboundHighWatermarkEntry = new ArrayMap<String, ConversationEntryData>();
            final ArrayMap<String, ConversationEntryData> _collectionOutboundHighWatermarkEntry = new ArrayMap<String, ConversationEntryData>();
            final ArrayMap<ByteBuffer, ArrayList<SubjectEntry>> _collectionSubjectEntries = new ArrayMap<ByteBuffer, ArrayList<SubjectEntry>>();
            final LongSparseArray<ConversationEntryData> _collectionRoutingEntries = new LongSparseArray<ConversationEntryData>();
            final ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>> _collectionRoutingWorkEntries = new ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>>();
            while (_cursor.moveToNext()) {
              final ByteBuffer _tmpKey;
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionParticipants.containsKey(_tmpKey)) {
                _collectionParticipants.put(_tmpKey, new ArrayList<>());
              }
              final ByteBuffer _tmpKey_1;
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionDorveNoFields.containsKey(_tmpKey_1)) {
                _collectionDorveNoFields.put(_tmpKey_1, new ArrayList<>());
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
              if (!_collectionSubjectEntries.containsKey(_tmpKey_4)) {
                _collectionSubjectEntries.put(_tmpKey_4, new ArrayList<>());
              }
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              _collectionRoutingEntries.put(_tmpKey_5, null);
              final ByteBuffer _tmpKey_6;
              _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionRoutingWorkEntries.containsKey(_tmpKey_6)) {
                _collectionRoutingWorkEntries.put(_tmpKey_6, new ArrayList<>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipConversationParticipants(_collectionParticipants);
            __fetchRelationshipDorveNoFields(_collectionDorveNoFields);
            loadConversationEntries(_collectionInboundHighWatermarkEntry);
            loadConversationEntries(_collectionOutboundHighWatermarkEntry);
            __fetchRelationshipDatabaseConversationAscnetworkDataDomainDataConversationDao(_collectionSubjectEntries);
            loadEntriesByTimestamp(_collectionRoutingEntries);
            loadEntriesByParticipant(_collectionRoutingWorkEntries);
            // The list is presized from the cursor's row count, and the second pass adds one
            // ConversationData per row in cursor order, i.e. by descending createdAt.
            final List<ConversationData> _result = new ArrayList<ConversationData>(_cursor.getCount());
            // The first pass left the cursor past the last row and moveToPosition(-1) reset it, so
            // this loop reads each row exactly once more.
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
              if (!(_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) && _cursor.isNull(_cursorIndexOfIsTermsAndConditionsRequired) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfErrorType))) {
                final boolean _tmpIsTermsAndConditionsEnabled;
                final int _tmp_1;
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
              final ArrayList<ParticipantWrapper> _tmpParticipantsCollection;
              final ByteBuffer _tmpKey_7;
              _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpParticipantsCollection = _collectionParticipants.get(_tmpKey_7);
              final ArrayList<DatabaseDorveNoField> _tmpDorveNoFieldsCollection;
              final ByteBuffer _tmpKey_8;
              _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpDorveNoFieldsCollection = _collectionDorveNoFields.get(_tmpKey_8);
              final ConversationEntryData _tmpInboundHighWatermarkEntryCollection;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              if (_tmpKey_9 != null) {
                _tmpInboundHighWatermarkEntryCollection = _collectionInboundHighWatermarkEntry.get(_tmpKey_9);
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
                _tmpOutboundHighWatermarkEntryCollection = _collectionOutboundHighWatermarkEntry.get(_tmpKey_10);
              } else {
                _tmpOutboundHighWatermarkEntryCollection = null;
              }
              final ArrayList<SubjectEntry> _tmpSubjectEntriesCollection;
              final ByteBuffer _tmpKey_11;
              _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpSubjectEntriesCollection = _collectionSubjectEntries.get(_tmpKey_11);
              final ConversationEntryData _tmpRoutingResultCollection;
              final long _tmpKey_12;
              _tmpKey_12 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              // Rows with equal lastActivityTimestamp receive the same ConversationEntryData
              // instance from the sparse array.
              _tmpRoutingResultCollection = _collectionRoutingEntries.get(_tmpKey_12);
              final ArrayList<ConversationEntryData> _tmpRoutingWorkEntriesCollection;
              final ByteBuffer _tmpKey_13;
              _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpRoutingWorkEntriesCollection = _collectionRoutingWorkEntries.get(_tmpKey_13);
              final ConversationData _item_1;
              _item_1 = new ConversationData(_item, _tmpParticipantsCollection, _tmpDorveNoFieldsCollection, _tmpInboundHighWatermarkEntryCollection, _tmpOutboundHighWatermarkEntryCollection, _tmpSubjectEntriesCollection, _tmpRoutingResultCollection, _tmpRoutingWorkEntriesCollection);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound query must outlive each call() because the flow re-runs the callable on every
      // invalidation; it goes back to Room's pool only when the callable object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow counterpart of loadConversation: emits the conversation with the given UUID and its
   * relations after each change to the listed tables, or null while no such row exists.
   */
  @Override
  public Flow<ConversationData> observeConversation(final UUID uuid) {
    // The UUID is bound once when the flow is created, so every re-run of the callable looks up
    // the same conversation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseConversation WHERE identifier = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(uuid));
    return CoroutinesRoom.createFlow(__db, true, new String[] {"DatabaseConversationParticipantCrossRef","DatabaseParticipant","DatabaseDorveNoField","DatabaseConversationEntryParticipantCrossRef","DatabaseAttachment","DatabaseOptionItem","DatabaseChoicesResponse","DatabaseItemWithInteractionsCrossRef","DatabaseItemWithInteractions","DatabaseCarousel","DatabaseRichLink","DatabaseWebView","DatabaseFormOptionItemCrossRef","DatabaseSelectInput","DatabaseDatePickerInput","DatabaseTextInput","DatabaseSingleInputSection","DatabaseFormInputs","DatabaseFormOptionItemSelectionCrossRef","DatabaseInputValue","DatabaseRecordResult","DatabaseFormError","DatabaseFormResponse","DatabaseMessage","DatabaseEntriesParticipantCrossRef","DatabaseParticipantMenu","DatabaseEntries","DatabaseRoutingResult","DatabaseRoutingWorkResult","DatabaseUnknownEntry","DatabaseConversationEntry","DatabaseActiveParticipant","DatabaseConversation"}, new Callable<ConversationData>() {
      @Override
      public ConversationData call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            final ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>> _collectionParticipants = new ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>>();
            final ArrayMap<ByteBuffer, ArrayList<DatabaseDorveNoField>> _collectionDorveNoFields = new ArrayMap<ByteBuffer, ArrayList<DatabaseDorveNoField>>();
            final ArrayMap<String, ConversationEntryData> _collectionInboundHighWatermarkEntry = new ArrayMap<String, ConversationEntryData>();
            final ArrayMap<String, ConversationEntryData> _collectionOutboundHighWatermarkEntry = new ArrayMap<String, ConversationEntryData>();
            final ArrayMap<ByteBuffer, ArrayList<SubjectEntry>> _collectionSubjectEntries = new ArrayMap<ByteBuffer, ArrayList<SubjectEntry>>();
            final LongSparseArray<ConversationEntryData> _collectionRoutingEntries = new LongSparseArray<ConversationEntryData>();
            final ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>> _collectionRoutingWorkEntries = new ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>>();
            // First pass collects the relation keys so the related rows can be loaded in bulk.
            while (_cursor.moveToNext()) {
              // Four list relations key on the conversation identifier. Each map gets an empty
              // list here, so a conversation with no related rows ends up with an empty list
              // rather than null.
              final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionParticipants.containsKey(_key)) {
                _collectionParticipants.put(_key, new ArrayList<ParticipantWrapper>());
              }
              final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionDorveNoFields.containsKey(_key_1)) {
                _collectionDorveNoFields.put(_key_1, new ArrayList<DatabaseDorveNoField>());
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
            // moveToFirst below would reposition the cursor anyway; the rewind keeps this method
            // in the same shape as the multi-row readers, whose second while loop depends on it.
            _cursor.moveToPosition(-1);
            __fetchRelationshipConversationParticipants(_collectionParticipants);
            __fetchRelationshipDorveNoFields(_collectionDorveNoFields);
            loadConversationEntries(_collectionInboundHighWatermarkEntry);
            loadConversationEntries(_collectionOutboundHighWatermarkEntry);
            __fetchRelationshipDatabaseConversationAscnetworkDataDomainDataConversationDao(_collectionSubjectEntries);
            loadEntriesByTimestamp(_collectionRoutingEntries);
            loadEntriesByParticipant(_collectionRoutingWorkEntries);
            final ConversationData _result;
            // Only the first row is read; the query's LIMIT 1 makes it the only row.
            if (_cursor.moveToFirst()) {
              final ConversationRecord _tmpConversation;
              final UUID _tmpIdentifier;
              _tmpIdentifier = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfIdentifier));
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
              // Same all-NULL rule as loadConversation with the branches swapped: all five
              // embedded columns NULL gives a null DTO, anything else builds one.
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
                // A NULL required column stays null, 0 becomes false and any other integer becomes
                // true.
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
                // PreChatErrorTypeConverter.toDorveNoErrorType as whatever getString returns for
                // null.
                _tmp_1 = _cursor.getString(_cursorIndexOfErrorType);
                _tmpErrorType = PreChatErrorTypeConverter.toDorveNoErrorType(_tmp_1);
                _tmpTermsAndConditions = new TermsAndConditionsDto(_tmpIsEnabled,_tmpIsRequired,_tmpLabel,_tmpIsSelected,_tmpErrorType);
              }
              _tmpConversation = new ConversationRecord(_tmpIdentifier,_tmpDeveloperName,_tmpCreatedAt,_tmpInboundHighWatermarkEntryId,_tmpOutboundHighWatermarkEntryId,_tmpLastActivityTimestamp,_tmpDorveNoSubmissionTimestamp,_tmpTermsAndConditions);
              final ArrayList<ParticipantWrapper> _tmpParticipants;
              final ByteBuffer _key_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpParticipants = _collectionParticipants.get(_key_7);
              final ArrayList<DatabaseDorveNoField> _tmpDorveNo;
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
              _result = new ConversationData(_tmpConversation,_tmpParticipants,_tmpDorveNo,_tmpInboundHighWatermarkEntry,_tmpOutboundHighWatermarkEntry,_tmpSubjectEntries,_tmpRoutingEntry,_tmpRoutingWorkEntries);
            } else {
              _result = null;
            }
            // setTransactionSuccessful() runs only after the result is fully built. If any read above
            // throws, it is skipped, while endTransaction() in the outer finally still runs.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the bound single-parameter query only when the flow's callable is finalized,
      // because each invalidation re-runs call() with the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of up to limit conversations with all their relations. It runs on the calling
   * thread, and every row is fully converted before the list is returned.
   */
  @Override
  public List<ConversationData> loadRecent(final int limit) {
    // There is no ORDER BY, so which rows come back and in what order is whatever SQLite's scan
    // yields; it is not the newest-first order of observeRecent.
    final String _sql = "SELECT * FROM DatabaseConversation LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Room's check that this blocking call is not made inside a transaction started from a
    // coroutine; it throws rather than mixing the two kinds of transaction.
    __db.assertNotSuspendingTransaction();
    // Opens a plain blocking transaction so the key pass, the nested relation queries and the
    // build pass all see one database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
        final ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>> _collectionParticipants = new ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>>();
        final ArrayMap<ByteBuffer, ArrayList<DatabaseDorveNoField>> _collectionDorveNoFields = new ArrayMap<ByteBuffer, ArrayList<DatabaseDorveNoField>>();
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
            _collectionDorveNoFields.put(_key_1, new ArrayList<DatabaseDorveNoField>());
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
        __fetchRelationshipConversationParticipants(_collectionParticipants);
        __fetchRelationshipDorveNoFields(_collectionDorveNoFields);
        loadConversationEntries(_collectionInboundHighWatermarkEntry);
        loadConversationEntries(_collectionOutboundHighWatermarkEntry);
        __fetchRelationshipDatabaseConversationAscnetworkDataDomainDataConversationDao(_collectionSubjectEntries);
        loadEntriesByTimestamp(_collectionRoutingEntries);
        loadEntriesByParticipant(_collectionRoutingWorkEntries);
        // The cursor count presizes the list; each row yields exactly one ConversationData.
        final List<ConversationData> _result = new ArrayList<ConversationData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ConversationData _item;
          final ConversationRecord _tmpConversation;
          final UUID _tmpIdentifier;
          _tmpIdentifier = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfIdentifier));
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
          // A row gets no TermsAndConditionsDto only when all five embedded columns are NULL; a
          // single non-NULL column among them is enough to build one.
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
            _tmpErrorType = PreChatErrorTypeConverter.toDorveNoErrorType(_tmp_1);
            _tmpTermsAndConditions = new TermsAndConditionsDto(_tmpIsEnabled,_tmpIsRequired,_tmpLabel,_tmpIsSelected,_tmpErrorType);
          }
          _tmpConversation = new ConversationRecord(_tmpIdentifier,_tmpDeveloperName,_tmpCreatedAt,_tmpInboundHighWatermarkEntryId,_tmpOutboundHighWatermarkEntryId,_tmpLastActivityTimestamp,_tmpDorveNoSubmissionTimestamp,_tmpTermsAndConditions);
          final ArrayList<ParticipantWrapper> _tmpParticipants;
          final ByteBuffer _key_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
          _tmpParticipants = _collectionParticipants.get(_key_7);
          final ArrayList<DatabaseDorveNoField> _tmpDorveNo;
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
        // Commits the read-only transaction only after every row was converted; a converter
        // exception skips this line and endTransaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The query is released here because loadRecent runs once, unlike the flow reads, which
        // release theirs in finalize.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that no type-converter instances have to be supplied to Room for this DAO. The
   * converters it uses are reached through static methods or the static
   * PreChatErrorTypeConverter.instance field.
   */
  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  /**
   * Inverse of parseDorveNoErrorType. A new enum constant needs a case in both methods, or this
   * throws IllegalArgumentException. A null argument throws NullPointerException from the switch
   * before any case runs.
   */
  private String dorveNoErrorTypeToString(final PreChatErrorType _value) {
    // Each case returns the constant's own name spelled out, for example RequiresTermsAccepted
    // gives "RequiresTermsAccepted", so the stored text is fixed by this switch rather than by how
    // the enum is declared.
    switch (_value) {
      case EmailFormat:
        return "EmailFormat";
      case NumberFormat:
        return "NumberFormat";
      case PhoneFormat:
        return "PhoneFormat";
      case RequiredField:
        return "RequiredField";
      case MaxLength:
        return "MaxLength";
      case RequiresTermsAccepted:
        return "RequiresTermsAccepted";
      case None:
        return "None";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Maps a stored errorType string back to PreChatErrorType by exact, case-sensitive match.
   * "MaxLength" gives MaxLength, "maxLength" throws IllegalArgumentException, and a null string
   * throws NullPointerException from the String switch. The DorveNo field loader is its caller.
   */
  private PreChatErrorType parseDorveNoErrorType(final String _value) {
    switch (_value) {
      case "EmailFormat": {
        return PreChatErrorType.EmailFormat;
      }
      case "NumberFormat": {
        return PreChatErrorType.NumberFormat;
      }
      case "PhoneFormat": {
        return PreChatErrorType.PhoneFormat;
      }
      case "RequiredField": {
        return PreChatErrorType.RequiredField;
      }
      case "MaxLength": {
        return PreChatErrorType.MaxLength;
      }
      case "RequiresTermsAccepted": {
        return PreChatErrorType.RequiresTermsAccepted;
      }
      case "None": {
        return PreChatErrorType.None;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Same contract as parseDorveNoErrorType. The only accepted input is the exact constant name.
   */
  private PreChatFieldType parseDorveNoFieldType(final String _value) {
    // Six field types are recognized. Any other value, including a differently cased one such as
    // "text", throws and aborts the whole read that reached this row.
    switch (_value) {
      case "Text": {
        return PreChatFieldType.Text;
      }
      case "Number": {
        return PreChatFieldType.Number;
      }
      case "Email": {
        return PreChatFieldType.Email;
      }
      case "Phone": {
        return PreChatFieldType.Phone;
      }
      case "Checkbox": {
        return PreChatFieldType.Checkbox;
      }
      case "ChoiceList": {
        return PreChatFieldType.ChoiceList;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Decodes the routingType column of DatabaseRoutingResult. Only "Initial" and "Transfer" are
   * accepted, and the routing loader calls this with no NULL check.
   */
  private RoutingType parseRoutingType(final String _value) {
    switch (_value) {
      case "Initial": {
        return RoutingType.Initial;
      }
      case "Transfer": {
        return RoutingType.Transfer;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Decodes the workType column of DatabaseRoutingWorkResult. Exactly four names are accepted;
   * anything else throws IllegalArgumentException and aborts the read.
   */
  private RoutingWorkType parseRoutingWorkType(final String _value) {
    switch (_value) {
      case "Assigned": {
        return RoutingWorkType.Assigned;
      }
      case "Accepted": {
        return RoutingWorkType.Accepted;
      }
      case "Declined": {
        return RoutingWorkType.Declined;
      }
      case "Closed": {
        return RoutingWorkType.Closed;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Decodes failureType. "None" and "Unknown" are ordinary stored values here, not fallbacks, so
   * an unrecognized string still throws.
   */
  private RoutingFailureType parseRoutingFailureType(final String _value) {
    switch (_value) {
      case "SubmissionError": {
        return RoutingFailureType.SubmissionError;
      }
      case "RoutingError": {
        return RoutingFailureType.RoutingError;
      }
      case "Cancelled": {
        return RoutingFailureType.Cancelled;
      }
      case "None": {
        return RoutingFailureType.None;
      }
      case "Unknown": {
        return RoutingFailureType.Unknown;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Only one section type exists, so every stored sectionType must be exactly "SingleInputSection"
   * or the section loader throws.
   */
  private InputSection.SectionType parseSectionType(final String _value) {
    switch (_value) {
      case "SingleInputSection": {
        return InputSection.SectionType.SingleInputSection;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Decodes textInputType. The text-input loader checks the column for NULL first and leaves the
   * field null instead of calling this.
   */
  private Input.TextInput.TextInputType parseTextInputType(final String _value) {
    switch (_value) {
      case "Singleline": {
        return Input.TextInput.TextInputType.Singleline;
      }
      case "Multiline": {
        return Input.TextInput.TextInputType.Multiline;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Decodes textContentType from its exact constant name, one case per accepted constant. A name
   * missing from this switch makes reading any input that stores it throw.
   */
  private Input.TextInput.TextContentType parseTextContentType(final String _value) {
    switch (_value) {
      case "Name": {
        return Input.TextInput.TextContentType.Name;
      }
      case "GivenName": {
        return Input.TextInput.TextContentType.GivenName;
      }
      case "MiddleName": {
        return Input.TextInput.TextContentType.MiddleName;
      }
      case "FamilyName": {
        return Input.TextInput.TextContentType.FamilyName;
      }
      case "NamePrefix": {
        return Input.TextInput.TextContentType.NamePrefix;
      }
      case "NameSuffix": {
        return Input.TextInput.TextContentType.NameSuffix;
      }
      case "Nickname": {
        return Input.TextInput.TextContentType.Nickname;
      }
      case "JobTitle": {
        return Input.TextInput.TextContentType.JobTitle;
      }
      case "OrganizationName": {
        return Input.TextInput.TextContentType.OrganizationName;
      }
      case "Location": {
        return Input.TextInput.TextContentType.Location;
      }
      case "FullStreetAddress": {
        return Input.TextInput.TextContentType.FullStreetAddress;
      }
      case "StreetAddressLine1": {
        return Input.TextInput.TextContentType.StreetAddressLine1;
      }
      case "StreetAddressLine2": {
        return Input.TextInput.TextContentType.StreetAddressLine2;
      }
      case "AddressCity": {
        return Input.TextInput.TextContentType.AddressCity;
      }
      case "AddressState": {
        return Input.TextInput.TextContentType.AddressState;
      }
      case "AddressCityAndState": {
        return Input.TextInput.TextContentType.AddressCityAndState;
      }
      case "Sublocality": {
        return Input.TextInput.TextContentType.Sublocality;
      }
      case "CountryName": {
        return Input.TextInput.TextContentType.CountryName;
      }
      case "PostalCode": {
        return Input.TextInput.TextContentType.PostalCode;
      }
      case "TelephoneNumber": {
        return Input.TextInput.TextContentType.TelephoneNumber;
      }
      case "EmailAddress": {
        return Input.TextInput.TextContentType.EmailAddress;
      }
      case "URL": {
        return Input.TextInput.TextContentType.URL;
      }
      case "CreditCardNumber": {
        return Input.TextInput.TextContentType.CreditCardNumber;
      }
      case "Username": {
        return Input.TextInput.TextContentType.Username;
      }
      case "Password": {
        return Input.TextInput.TextContentType.Password;
      }
      case "NewPassword": {
        return Input.TextInput.TextContentType.NewPassword;
      }
      case "OneTimeCode": {
        return Input.TextInput.TextContentType.OneTimeCode;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Decodes keyboardType. "URL" and "EmailAddress" also appear in the content-type switch, but
   * each switch returns its own enum, so the two columns cannot be mixed up by sharing a parser.
   */
  private Input.TextInput.TextKeyboardType parseTextKeyboardType(final String _value) {
    switch (_value) {
      case "Default": {
        return Input.TextInput.TextKeyboardType.Default;
      }
      case "AsciiCapable": {
        return Input.TextInput.TextKeyboardType.AsciiCapable;
      }
      case "NumbersAndPunctuation": {
        return Input.TextInput.TextKeyboardType.NumbersAndPunctuation;
      }
      case "URL": {
        return Input.TextInput.TextKeyboardType.URL;
      }
      case "NumberPad": {
        return Input.TextInput.TextKeyboardType.NumberPad;
      }
      case "PhonePad": {
        return Input.TextInput.TextKeyboardType.PhonePad;
      }
      case "NamePhonePad": {
        return Input.TextInput.TextKeyboardType.NamePhonePad;
      }
      case "EmailAddress": {
        return Input.TextInput.TextKeyboardType.EmailAddress;
      }
      case "DecimalPad": {
        return Input.TextInput.TextKeyboardType.DecimalPad;
      }
      case "Twitter": {
        return Input.TextInput.TextKeyboardType.Twitter;
      }
      case "WebSearch": {
        return Input.TextInput.TextKeyboardType.WebSearch;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Decodes the valueType of an input value. loadInputValues calls it only for non-NULL columns,
   * so a NULL valueType stays null rather than throwing.
   */
  private Value.ValueType parseValueType(final String _value) {
    switch (_value) {
      case "TextValue": {
        return Value.ValueType.TextValue;
      }
      case "IntegerValue": {
        return Value.ValueType.IntegerValue;
      }
      case "DoubleValue": {
        return Value.ValueType.DoubleValue;
      }
      case "UrlValue": {
        return Value.ValueType.UrlValue;
      }
      case "DateValue": {
        return Value.ValueType.DateValue;
      }
      case "DateTimeValue": {
        return Value.ValueType.DateTimeValue;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Decodes DatabaseMessage.messageType for both message loaders. The column is read without a
   * NULL check, so every stored message needs one of these five names.
   */
  private Message.ConversationEntryMessageType __ConversationEntryMessageType_stringToEnum(String value) {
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
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  /**
   * Decodes entryType for every conversation-entry loader. Ten names are accepted; an unrecognized
   * one throws and makes the whole read or flow emission that contains the entry fail.
   */
  private ConversationEntryType __ConversationEntryType_stringToEnum(String value) {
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
   * Decodes the errorType of DatabaseFormError rows by exact, case-sensitive name; four names are
   * accepted.
   */
  private FormError.ErrorType __ErrorType_stringToEnum(String value) {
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
   * Decodes resultType of a form response; loadFormResponses reads the column without a NULL
   * check, so every response row needs one of these three names.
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
   * Decodes the inputType column shared by the select, date-picker and text-input tables; each of
   * those loaders calls it without a NULL check.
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

  /**
   * Decodes inputValueType; loadInputValues reads it without a NULL check, so each stored input
   * value needs one of these two names.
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

  /**
   * Decodes messageReason. The message loaders call it only for non-NULL columns, so a missing
   * reason stays null rather than becoming Unknown.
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

  /**
   * Decodes the operation of a participant-changed entry. "Unknown" is a stored value like the
   * others, not a default for unrecognized input.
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

  /**
   * List-valued loader for subject entries. It reads DatabaseActiveParticipant rows whose
   * conversationId is among the keys and appends one SubjectEntry per row to that conversation's
   * list.
   */
  private void __fetchRelationshipDatabaseConversationAscnetworkDataDomainDataConversationDao(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<SubjectEntry>> _map) {
    Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks within the bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The true flag marks list values that each chunk fills in place. Across every loader in
      // this class the flag is true exactly when the map's values are lists, and false when values
      // are replaced by key.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipDatabaseConversationAscnetworkDataDomainDataConversationDao(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are selected in a fixed order and read by positions 0 to 2 below, so the SELECT list
    // and the get calls must change together.
    _stringBuilder.append("SELECT `conversationId`,`subject`,`entryId` FROM `DatabaseActiveParticipant` WHERE `conversationId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There are no parameters besides the key placeholders. For three conversation keys the SQL
    // ends in IN (?,?,?) and three blobs are bound.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order. Order is irrelevant to IN, and results are
    // matched back by key value, not by position.
    for (ByteBuffer _item : __mapKeySet) {
      // array() returns the backing array the key was wrapped around, i.e. the original identifier
      // blob read from the cursor.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursorIndices = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursorIndices, "conversationId");
      // A missing key column makes the loader return with every list still empty; with this
      // explicit SELECT the column is always present.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndex = 0;
      final int _cursorIndex_1 = 1;
      final int _cursorIndex_2 = 2;
      while (_cursorIndices.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursorIndices.getBlob(_itemKeyIndex));
        // Rows are appended in cursor order. A conversation with several active-participant rows
        // gets several SubjectEntry objects, and identical rows are kept as separate entries.
        final ArrayList<SubjectEntry> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UUID _tmpParticipantIdentifier;
          // The first SubjectEntry argument comes from column 0, the conversationId blob,
          // converted back to a UUID with UUIDUtil.
          _tmpParticipantIdentifier = UUIDUtil.convertByteToUUID(_cursorIndices.getBlob(_cursorIndex));
          final String _tmpSubject;
          _tmpSubject = _cursorIndices.getString(_cursorIndex_1);
          final String _tmpParentEntryId;
          _tmpParentEntryId = _cursorIndices.getString(_cursorIndex_2);
          final SubjectEntry _item_1= new SubjectEntry(_tmpParticipantIdentifier, _tmpSubject, _tmpParentEntryId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursorIndices.close();
    }
  }

  /**
   * Single-valued attachment loader. It replaces each placed key with a DatabaseAttachment whose
   * parentEntryId equals it; when several attachments share a parentEntryId, the last row read
   * wins.
   */
  private void __fetchRelationshipDatabaseAttachmentAscnetworkDataDomainDataConversationDao(
      @NonNull final ArrayMap<String, DatabaseAttachment> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks within the bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDatabaseAttachmentAscnetworkDataDomainDataConversationDao(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (");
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
    final Cursor _cursorIndices = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursorIndices, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndex = 0;
      final int _cursorIndex_1 = 1;
      final int _cursorIndex_2 = 2;
      final int _cursorIndex_3 = 3;
      final int _cursorIndex_4 = 4;
      while (_cursorIndices.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursorIndices.getString(_itemKeyIndex);
        // containsKey is used rather than get, because values start as null placeholders and get
        // could not tell a placed key from an absent one.
        if (_map.containsKey(_tmpKey)) {
          final String _tmpIdentifier;
          _tmpIdentifier = _cursorIndices.getString(_cursorIndex);
          final String _tmpName;
          _tmpName = _cursorIndices.getString(_cursorIndex_1);
          final String _tmpMimeType;
          _tmpMimeType = _cursorIndices.getString(_cursorIndex_2);
          final String _tmpUrl;
          // url is the only nullable column here; id, name and mimeType are read with getString
          // directly.
          if (_cursorIndices.isNull(_cursorIndex_3)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursorIndices.getString(_cursorIndex_3);
          }
          final String _tmpEntryId;
          _tmpEntryId = _cursorIndices.getString(_cursorIndex_4);
          // put replaces the null placeholder; a key with no attachment row keeps its null value.
          _map.put(_tmpKey, new DatabaseAttachment(_tmpIdentifier, _tmpName, _tmpMimeType, _tmpUrl, _tmpEntryId));
        }
      }
    } finally {
      _cursorIndices.close();
    }
  }

  /**
   * List-valued attachment loader used for carousels. Each placed parentEntryId collects every
   * DatabaseAttachment row that points at it, in cursor order.
   */
  private void loadAttachments(final ArrayMap<String, ArrayList<DatabaseAttachment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Key sets above 999 are fetched in chunks through RelationUtil.
    if (_map.size() > 999) {
      // With the true flag, RelationUtil hands each chunk the same list objects as _map, so
      // appends made during a chunk reach the caller's lists without copying back. The 999
      // threshold equals RoomDatabase.MAX_BIND_PARAMETER_CNT.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        loadAttachments(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (");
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
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // get doubles as the membership test here, because every placed key maps to a non-null
        // list.
        final ArrayList<DatabaseAttachment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DatabaseAttachment _item_1;
          final String _tmpId;
          // Columns are read by fixed index 0 to 4, matching the SELECT order, rather than by
          // name.
          _tmpId = _cursor.getString(0);
          final String _tmpName;
          _tmpName = _cursor.getString(1);
          final String _tmpMimeType;
          _tmpMimeType = _cursor.getString(2);
          final String _tmpUrl;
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
   * Builds one DatabaseCarouselWithRelated per placed parentEntryId. It reads the DatabaseCarousel
   * row, then loads that carousel's items with interactions and its attachment list through two
   * nested loaders.
   */
  private void loadCarousels(
      final ArrayMap<String, DatabaseCarouselWithRelated> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        loadCarousels(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only parentEntryId is selected, since a carousel row carries nothing else that is read here;
    // all content comes from the nested relations.
    _stringBuilder.append("SELECT `parentEntryId` FROM `DatabaseCarousel` WHERE `parentEntryId` IN (");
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
    // The cursor is iterated twice, once to gather nested keys and once to build results, with the
    // nested queries running between the two passes.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // First pass collects the keys of related rows, second pass builds the results.
      final ArrayMap<String, ArrayList<DatabaseItemWithInteractionsWithRelated>> _collectionchoices = new ArrayMap<String, ArrayList<DatabaseItemWithInteractionsWithRelated>>();
      final ArrayMap<String, ArrayList<DatabaseAttachment>> _collectionattachments = new ArrayMap<String, ArrayList<DatabaseAttachment>>();
      while (_cursor.moveToNext()) {
        // Both nested maps are keyed by the carousel's parentEntryId, so a carousel's items and
        // attachments are the rows whose own parentEntryId equals the message entry id.
        final String _tmpKey = _cursor.getString(0);
        if (!_collectionchoices.containsKey(_tmpKey)) {
          _collectionchoices.put(_tmpKey, new ArrayList<DatabaseItemWithInteractionsWithRelated>());
        }
        final String _tmpKey_1 = _cursor.getString(0);
        if (!_collectionattachments.containsKey(_tmpKey_1)) {
          _collectionattachments.put(_tmpKey_1, new ArrayList<DatabaseAttachment>());
        }
      }
      // Rewinds before the nested loaders run, so the build loop below starts again at the first
      // row.
      _cursor.moveToPosition(-1);
      loadItemsWithInteractions(_collectionchoices);
      loadAttachments(_collectionattachments);
      while (_cursor.moveToNext()) {
        final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_2)) {
          final DatabaseCarouselWithRelated _item_1;
          final DatabaseCarousel _tmpCarousel;
          final String _tmpParentEntryId;
          _tmpParentEntryId = _cursor.getString(0);
          // DatabaseCarousel holds only the parent entry id; the two nested lists supply its
          // content.
          _tmpCarousel = new DatabaseCarousel(_tmpParentEntryId);
          final ArrayList<DatabaseItemWithInteractionsWithRelated> _tmpChoicesCollection;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(0);
          _tmpChoicesCollection = _collectionchoices.get(_tmpKey_3);
          final ArrayList<DatabaseAttachment> _tmpAttachmentsCollection;
          final String _tmpKey_4;
          _tmpKey_4 = _cursor.getString(0);
          _tmpAttachmentsCollection = _collectionattachments.get(_tmpKey_4);
          _item_1 = new DatabaseCarouselWithRelated(_tmpCarousel,_tmpChoicesCollection,_tmpAttachmentsCollection);
          // A second carousel row with the same parentEntryId would overwrite the first, and both
          // would carry the same nested lists, since those are keyed by the same id.
          _map.put(_tmpKey_2, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Single-valued entry loader keyed by DatabaseConversationEntry.identifier. Each placed
   * identifier becomes a ConversationEntryData carrying the entry's participant, message,
   * participant changes, two reply messages, routing results and unknown-entry data.
   */
  private void loadConversationEntries(
      final ArrayMap<String, ConversationEntryData> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        loadConversationEntries(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column positions 0 to 10 are fixed by this SELECT list. entryId is position 7 and identifier
    // position 2, and the nested maps below key on one or the other.
    _stringBuilder.append("SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry` WHERE `identifier` IN (");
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
    // The nested relations issue several more queries. This loader opens no transaction of its own
    // and relies on the caller's open transaction for a consistent view.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "identifier");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Eight nested maps, all keyed by string ids taken from the entry row; only the
      // participant-changes map holds lists, the rest start with null placeholders.
      final ArrayMap<String, DatabaseParticipant> _collectionparticipant = new ArrayMap<String, DatabaseParticipant>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionmessageWithRelated = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>> _collectionparticipantChanges = new ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionreplyMessage = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, DatabaseMessageWithRelated> _collectionreplyMessage_1 = new ArrayMap<String, DatabaseMessageWithRelated>();
      final ArrayMap<String, DatabaseRoutingResult> _collectionroutingResult = new ArrayMap<String, DatabaseRoutingResult>();
      final ArrayMap<String, DatabaseRoutingWorkResult> _collectionroutingWorkResult = new ArrayMap<String, DatabaseRoutingWorkResult>();
      final ArrayMap<String, DatabaseUnknownEntry> _collectionunknownEntry = new ArrayMap<String, DatabaseUnknownEntry>();
      while (_cursor.moveToNext()) {
        // Seven of the nested relations key on entryId from column 7.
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
        // The second reply map keys on identifier from column 2 instead, so
        // loadMessagesByReplyToId finds messages whose inReplyToMessageId equals the entry
        // identifier, while the first reply map matches against entryId.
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
      // The nested loaders run after the key pass and before the build loop, so each
      // ConversationEntryData receives fully loaded children.
      __fetchRelationshipEntryParticipant(_collectionparticipant);
      loadMessagesByEntryId(_collectionmessageWithRelated);
      loadParticipantChangedEntries(_collectionparticipantChanges);
      loadMessagesByReplyToId(_collectionreplyMessage);
      loadMessagesByReplyToId(_collectionreplyMessage_1);
      __fetchRelationshipDatabaseRoutingResultAsDatabaseRoutingResult_1(_collectionroutingResult);
      __fetchRelationshipDatabaseRoutingWorkResultAsDatabaseRoutingWorkResult_1(_collectionroutingWorkResult);
      __fetchRelationshipDatabaseUnknownEntryAsDatabaseUnknownEntry(_collectionunknownEntry);
      while (_cursor.moveToNext()) {
        // The result key is read by name through _itemKeyIndex, i.e. identifier, and an entry is
        // stored only if the caller placed that identifier.
        final String _tmpKey_8 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_8)) {
          final ConversationEntryData _item_1;
          final ConversationEntryRecord _tmpConversationEntry;
          final String _tmpSenderDisplayName;
          _tmpSenderDisplayName = _cursor.getString(0);
          final UUID _tmpConversationId;
          _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
          final String _tmpIdentifier;
          _tmpIdentifier = _cursor.getString(2);
          final ConversationEntryType _tmpEntryType;
          // entryType is decoded without a NULL check; an unknown name throws and aborts the
          // caller's whole read.
          _tmpEntryType = __ConversationEntryType_stringToEnum(_cursor.getString(3));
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
          // status is stored as an integer and mapped to ConversationEntryStatus by
          // ConversationEntryStatusConverter.fromValue.
          _tmpStatus = ConversationEntryStatusConverter.fromValue(_tmp);
          final String _tmpEntryId;
          _tmpEntryId = _cursor.getString(7);
          final boolean _tmpIsDirty;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(8);
          _tmpIsDirty = _tmp_1 != 0;
          final EntryErrorInfo _tmpError;
          // An EntryErrorInfo exists only if errorMessage or errorCode is non-NULL. For example,
          // message NULL with code 500 gives EntryErrorInfo(null, 500), while both NULL gives no
          // error object.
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
            _tmpError = new EntryErrorInfo(_tmpMessage,_tmpCode);
          }
          // The constructor order differs from the column order: the error object comes before
          // entryId and isDirty.
          _tmpConversationEntry = new ConversationEntryRecord(_tmpSenderDisplayName,_tmpConversationId,_tmpIdentifier,_tmpEntryType,_tmpTranscriptedTimestamp,_tmpTimestamp,_tmpStatus,_tmpError,_tmpEntryId,_tmpIsDirty);
          final DatabaseParticipant _tmpParticipant;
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
          // originalReplyMessage is found by this entry's identifier and replyMessage by its
          // entryId, mirroring the two key sets placed in the first pass.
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
          // Overwrites the null placeholder; if several rows shared an identifier, the last row
          // read would be the one kept.
          _map.put(_tmpKey_8, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Single-valued loader keyed by long timestamps. For each placed key it stores the
   * DatabaseConversationEntry whose transcriptedTimestamp equals it, with the same nested
   * relations that loadConversationEntries builds.
   */
  private void loadEntriesByTimestamp(LongSparseArray<ConversationEntryData> _map) {
    // LongSparseArray exposes no key set, so emptiness, size and keys are read from the array
    // itself.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        loadEntriesByTimestamp(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on transcriptedTimestamp, a nullable column; entries without one can never match the
    // IN list.
    _stringBuilder.append("SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry` WHERE `transcriptedTimestamp` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound by index through keyAt, which walks the sparse array in ascending key order.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "transcriptedTimestamp");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<String, DatabaseParticipant> _collectionparticipant = new ArrayMap<String, DatabaseParticipant>();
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
      __fetchRelationshipEntryParticipant(_collectionparticipant);
      loadMessagesByEntryId(_collectionmessageWithRelated);
      loadParticipantChangedEntries(_collectionparticipantChanges);
      loadMessagesByReplyToId(_collectionreplyMessage);
      loadMessagesByReplyToId(_collectionreplyMessage_1);
      __fetchRelationshipDatabaseRoutingResultAsDatabaseRoutingResult_1(_collectionroutingResult);
      __fetchRelationshipDatabaseRoutingWorkResultAsDatabaseRoutingWorkResult_1(_collectionroutingWorkResult);
      __fetchRelationshipDatabaseUnknownEntryAsDatabaseUnknownEntry(_collectionunknownEntry);
      while (_cursor.moveToNext()) {
        final Long _tmpKey_8;
        // The key is read as a nullable Long and a NULL is skipped before containsKey, since a
        // primitive getLong could not express its absence.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = _cursor.getLong(_itemKeyIndex);
        }
        if (_tmpKey_8 != null) {
          // If two entries share a transcriptedTimestamp, the last row read is the one stored. For
          // example, entries A and B both at 1700 leave whichever the cursor returns second.
          if (_map.containsKey(_tmpKey_8)) {
            final ConversationEntryData _item_1;
            final ConversationEntryRecord _tmpConversationEntry;
            final String _tmpSenderDisplayName;
            _tmpSenderDisplayName = _cursor.getString(0);
            final UUID _tmpConversationId;
            _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(2);
            final ConversationEntryType _tmpEntryType;
            _tmpEntryType = __ConversationEntryType_stringToEnum(_cursor.getString(3));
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
            _tmpStatus = ConversationEntryStatusConverter.fromValue(_tmp);
            final String _tmpEntryId;
            _tmpEntryId = _cursor.getString(7);
            final boolean _tmpIsDirty;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(8);
            _tmpIsDirty = _tmp_1 != 0;
            final EntryErrorInfo _tmpError;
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
              _tmpError = new EntryErrorInfo(_tmpMessage,_tmpCode);
            }
            _tmpConversationEntry = new ConversationEntryRecord(_tmpSenderDisplayName,_tmpConversationId,_tmpIdentifier,_tmpEntryType,_tmpTranscriptedTimestamp,_tmpTimestamp,_tmpStatus,_tmpError,_tmpEntryId,_tmpIsDirty);
            final DatabaseParticipant _tmpParticipant;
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
            _map.put(_tmpKey_8, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * List-valued loader. For each conversation key it appends every entry linked through
   * DatabaseActiveParticipant, joining that table's entryId to DatabaseConversationEntry.entryId,
   * with the same nested relations as the other entry loaders.
   */
  private void loadEntriesByParticipant(
      final ArrayMap<ByteBuffer, ArrayList<ConversationEntryData>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        loadEntriesByParticipant(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's conversationId is appended as column 11, after the eleven entry columns, and
    // is the key read in the build pass.
    _stringBuilder.append("SELECT `DatabaseConversationEntry`.`senderDisplayName` AS `senderDisplayName`,`DatabaseConversationEntry`.`conversationId` AS `conversationId`,`DatabaseConversationEntry`.`identifier` AS `identifier`,`DatabaseConversationEntry`.`entryType` AS `entryType`,`DatabaseConversationEntry`.`transcriptedTimestamp` AS `transcriptedTimestamp`,`DatabaseConversationEntry`.`timestamp` AS `timestamp`,`DatabaseConversationEntry`.`status` AS `status`,`DatabaseConversationEntry`.`entryId` AS `entryId`,`DatabaseConversationEntry`.`isDirty` AS `isDirty`,`DatabaseConversationEntry`.`errorMessage` AS `errorMessage`,`DatabaseConversationEntry`.`errorCode` AS `errorCode`,_junction.`conversationId` FROM `DatabaseActiveParticipant` AS _junction INNER JOIN `DatabaseConversationEntry` ON (_junction.`entryId` = `DatabaseConversationEntry`.`entryId`) WHERE _junction.`conversationId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    // This loader has no key-column check; the key is read at fixed position 11.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final ArrayMap<String, DatabaseParticipant> _collectionparticipant = new ArrayMap<String, DatabaseParticipant>();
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
      __fetchRelationshipEntryParticipant(_collectionparticipant);
      loadMessagesByEntryId(_collectionmessageWithRelated);
      loadParticipantChangedEntries(_collectionparticipantChanges);
      loadMessagesByReplyToId(_collectionreplyMessage);
      loadMessagesByReplyToId(_collectionreplyMessage_1);
      __fetchRelationshipDatabaseRoutingResultAsDatabaseRoutingResult_1(_collectionroutingResult);
      __fetchRelationshipDatabaseRoutingWorkResultAsDatabaseRoutingWorkResult_1(_collectionroutingWorkResult);
      __fetchRelationshipDatabaseUnknownEntryAsDatabaseUnknownEntry(_collectionunknownEntry);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_8;
        // An entry linked to the same conversation by two junction rows is appended twice, once
        // per joined row.
        _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(11));
        final ArrayList<ConversationEntryData> _tmpRelation = _map.get(_tmpKey_8);
        if (_tmpRelation != null) {
          final ConversationEntryData _item_1;
          final ConversationEntryRecord _tmpConversationEntry;
          final String _tmpSenderDisplayName;
          _tmpSenderDisplayName = _cursor.getString(0);
          final UUID _tmpConversationId;
          _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
          final String _tmpIdentifier;
          _tmpIdentifier = _cursor.getString(2);
          final ConversationEntryType _tmpEntryType;
          _tmpEntryType = __ConversationEntryType_stringToEnum(_cursor.getString(3));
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
          _tmpStatus = ConversationEntryStatusConverter.fromValue(_tmp);
          final String _tmpEntryId;
          _tmpEntryId = _cursor.getString(7);
          final boolean _tmpIsDirty;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(8);
          _tmpIsDirty = _tmp_1 != 0;
          final EntryErrorInfo _tmpError;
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
            _tmpError = new EntryErrorInfo(_tmpMessage,_tmpCode);
          }
          _tmpConversationEntry = new ConversationEntryRecord(_tmpSenderDisplayName,_tmpConversationId,_tmpIdentifier,_tmpEntryType,_tmpTranscriptedTimestamp,_tmpTimestamp,_tmpStatus,_tmpError,_tmpEntryId,_tmpIsDirty);
          final DatabaseParticipant _tmpParticipant;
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
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Single-valued loader keyed by section id. Each placed parentSectionId gets the
   * DatePickerRecord from DatabaseDatePickerInput, the last row winning when a section has
   * several.
   */
  private void loadDatePickerInputs(
      final LongSparseArray<InputRecords.DatePickerRecord> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        loadDatePickerInputs(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ten columns at fixed positions; the date fields are kept as strings and are not parsed here.
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType` FROM `DatabaseDatePickerInput` WHERE `parentSectionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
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
        // The key is read by name; parentSectionId is also column 0 and is read again there for
        // the record.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final long _tmpParentSectionId;
          _tmpParentSectionId = _cursor.getLong(0);
          final InputRecords.DatePickerRecord _item_1;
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
          // required is three-valued: NULL stays null, non-zero becomes true, zero false.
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
          // inputType is decoded without a NULL check, so every date-picker row needs a stored
          // input type name.
          _tmpInputType = stringToInputType(_tmp_1);
          _item_1 = new InputRecords.DatePickerRecord(_tmpParentSectionId,_tmpId,_tmpLabel,_tmpHintText,_tmpRequired,_tmpDateFormat,_tmpStartDate,_tmpMinimumDate,_tmpMaximumDate,_tmpInputType);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * List-valued loader for participant-change entries. Each entryId key collects its
   * DatabaseEntries rows, each wrapped with the participant found by unitId and the participant
   * menu found by entryId.
   */
  private void loadParticipantChangedEntries(ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>> map) {
    Set<String> keySet = map.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in batches
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (batch) -> {
        loadParticipantChangedEntries(batch);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    // Four columns: entryId at 0, operation at 1, displayName at 2 and unitId at 3; the code below
    // reads them by these positions.
    builder.append("SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries` WHERE `entryId` IN (");
    int size = keySet.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
    int argIndex = 1;
    for (String key : keySet) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      int keyIndex = CursorUtil.getColumnIndex(cursor, "entryId");
      if (keyIndex == -1) {
        return;
      }
      LongSparseArray<DatabaseParticipant> participants = new LongSparseArray<>();
      ArrayMap<String, DatabaseParticipantMenuWithRelated> menus = new ArrayMap<>();
      while (cursor.moveToNext()) {
        // Participants are keyed by the numeric unitId and menus by entryId; both start as null
        // placeholders that the nested loaders replace.
        participants.put(cursor.getLong(3), null);
        menus.put(cursor.getString(0), null);
      }
      cursor.moveToPosition(-1);
      // Both nested loaders finish before the rewind loop builds results, so each
      // DatabaseEntriesWithRelated sees its loaded participant and menu.
      __fetchRelationshipEntriesParticipant(participants);
      __fetchRelationshipParticipantMenus(menus);
      while (cursor.moveToNext()) {
        // map.get returns null for keys that were not placed, so rows for other entry ids are
        // skipped.
        ArrayList<DatabaseEntriesWithRelated> list = map.get(cursor.getString(keyIndex));
        if (list != null) {
          String entryId = cursor.getString(0);
          ParticipantChangedOperation operation = stringToParticipantChangedOperation(cursor.getString(1));
          String displayName = cursor.getString(2);
          long unitId = cursor.getLong(3);
          DatabaseEntries entry = new DatabaseEntries(entryId, operation, displayName, unitId);
          // A unitId with no linked participant leaves null, so the participant in the result may
          // be null; the same holds for a missing menu.
          DatabaseParticipant participant = participants.get(cursor.getLong(3));
          DatabaseParticipantMenuWithRelated menu = menus.get(cursor.getString(0));
          list.add(new DatabaseEntriesWithRelated(entry, participant, menu));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * List-valued loader: each parentEntryId key collects its DatabaseFormError rows in cursor
   * order.
   */
  private void loadFormErrors(ArrayMap<String, ArrayList<FormErrorRecord>> map) {
    Set<String> keySet = map.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in batches
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (batch) -> {
        loadFormErrors(batch);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `parentEntryId`,`errorType`,`errorMessage`,`errorCode` FROM `DatabaseFormError` WHERE `parentEntryId` IN (");
    int size = keySet.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
    int argIndex = 1;
    for (String key : keySet) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int keyIndex = CursorUtil.getColumnIndex(cursor, "parentEntryId");
      if (keyIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        ArrayList<FormErrorRecord> list = map.get(cursor.getString(keyIndex));
        if (list != null) {
          String parentEntryId = cursor.getString(0);
          FormError.ErrorType type = __ErrorType_stringToEnum(cursor.getString(1));
          String errorMessage = cursor.getString(2);
          // errorCode is the only nullable column; errorMessage is read as a plain string.
          String errorCode = cursor.isNull(3) ? null : cursor.getString(3);
          list.add(new FormErrorRecord(parentEntryId, type, errorMessage, errorCode));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Single-valued loader: each parentEntryId becomes a FormInputsWithSections pairing the
   * DatabaseFormInputs row with its sections, which are loaded one level deeper.
   */
  private void loadFormInputs(ArrayMap<String, FormInputsWithSections> map) {
    Set<String> keySet = map.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in batches
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, false, (batch) -> {
        loadFormInputs(batch);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `parentEntryId`,`formTitle`,`message` FROM `DatabaseFormInputs` WHERE `parentEntryId` IN (");
    int size = keySet.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
    int argIndex = 1;
    for (String key : keySet) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      int keyIndex = CursorUtil.getColumnIndex(cursor, "parentEntryId");
      if (keyIndex == -1) {
        return;
      }
      // Sections are keyed by the same parentEntryId as the form, so a form's sections are the
      // DatabaseSingleInputSection rows with that parentEntryId.
      ArrayMap<String, ArrayList<SectionWithInputs>> sections = new ArrayMap<>();
      while (cursor.moveToNext()) {
        String parentEntryId = cursor.getString(0);
        if (!sections.containsKey(parentEntryId)) {
          sections.put(parentEntryId, new ArrayList<>());
        }
      }
      cursor.moveToPosition(-1);
      // This nested call in turn loads select, date-picker and text inputs for every section, so
      // one form read runs several further queries.
      __fetchRelationshipDatabaseSingleInputSectionAsSingleInputSectionBundle(sections);
      while (cursor.moveToNext()) {
        String key = cursor.getString(keyIndex);
        if (map.containsKey(key)) {
          String parentEntryId = cursor.getString(0);
          String formTitle = cursor.getString(1);
          String message = cursor.getString(2);
          FormInputsRecord formInput = new FormInputsRecord(parentEntryId, formTitle, message);
          ArrayList<SectionWithInputs> list = sections.get(cursor.getString(0));
          // A form with no section rows still receives the empty list placed in the first pass.
          map.put(key, new FormInputsWithSections(formInput, list));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Single-valued loader that builds a FormSubmission per parentEntryId from the
   * DatabaseFormResponse row plus three lists loaded by nested loaders: input values, record
   * results and form errors.
   */
  private void loadFormResponses(ArrayMap<String, FormSubmission> map) {
    Set<String> keySet = map.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in batches
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, false, (batch) -> {
        loadFormResponses(batch);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `parentEntryId`,`resultType`,`formTitle` FROM `DatabaseFormResponse` WHERE `parentEntryId` IN (");
    int size = keySet.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
    int argIndex = 1;
    for (String key : keySet) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      int keyIndex = CursorUtil.getColumnIndex(cursor, "parentEntryId");
      if (keyIndex == -1) {
        return;
      }
      // All three nested maps use the response's parentEntryId as key, so each list holds the rows
      // whose own parentEntryId matches.
      ArrayMap<String, ArrayList<InputValueWithOptions>> inputValues = new ArrayMap<>();
      ArrayMap<String, ArrayList<DatabaseRecordResult>> recordResults = new ArrayMap<>();
      ArrayMap<String, ArrayList<FormErrorRecord>> formErrors = new ArrayMap<>();
      while (cursor.moveToNext()) {
        String key1 = cursor.getString(0);
        if (!inputValues.containsKey(key1)) {
          inputValues.put(key1, new ArrayList<>());
        }
        String key2 = cursor.getString(0);
        if (!recordResults.containsKey(key2)) {
          recordResults.put(key2, new ArrayList<>());
        }
        String key3 = cursor.getString(0);
        if (!formErrors.containsKey(key3)) {
          formErrors.put(key3, new ArrayList<>());
        }
      }
      cursor.moveToPosition(-1);
      // The three nested loaders are independent; each fills only its own map before the rewind
      // pass reads them.
      loadInputValues(inputValues);
      __fetchRelationshipDatabaseRecordResultAsRecordResult2(recordResults);
      loadFormErrors(formErrors);
      while (cursor.moveToNext()) {
        String key = cursor.getString(keyIndex);
        if (map.containsKey(key)) {
          String parentEntryId = cursor.getString(0);
          FormResult.FormResultType type = stringToFormResultType(cursor.getString(1));
          // formTitle may be NULL and then stays null; resultType is decoded without a NULL check.
          String formTitle = cursor.isNull(2) ? null : cursor.getString(2);
          FormResultRecord formResult = new FormResultRecord(parentEntryId, type, formTitle);
          ArrayList<InputValueWithOptions> values = inputValues.get(cursor.getString(0));
          ArrayList<DatabaseRecordResult> results = recordResults.get(cursor.getString(0));
          ArrayList<FormErrorRecord> errors = formErrors.get(cursor.getString(0));
          // A second response row for the same key would replace the first; the nested lists,
          // keyed by the same id, would be identical for both.
          map.put(key, new FormSubmission(formResult, values, results, errors));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * List-valued loader: each parentEntryId collects its DatabaseInputValue rows, each paired with
   * the option items selected for that value.
   */
  private void loadInputValues(ArrayMap<String, ArrayList<InputValueWithOptions>> map) {
    Set<String> keySet = map.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in batches
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (batch) -> {
        loadInputValues(batch);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id` FROM `DatabaseInputValue` WHERE `parentEntryId` IN (");
    int size = keySet.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
    int argIndex = 1;
    for (String key : keySet) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      int keyIndex = CursorUtil.getColumnIndex(cursor, "parentEntryId");
      if (keyIndex == -1) {
        return;
      }
      // Selected options are keyed by the input value's numeric id from column 6, not by
      // parentEntryId, so two values of one form each get their own option list.
      LongSparseArray<ArrayList<DatabaseOptionItem>> options = new LongSparseArray<>();
      while (cursor.moveToNext()) {
        long id = cursor.getLong(6);
        if (!options.containsKey(id)) {
          options.put(id, new ArrayList<>());
        }
      }
      cursor.moveToPosition(-1);
      // Loads options through DatabaseFormOptionItemSelectionCrossRef, whose id column links an
      // input value to the option ids chosen for it.
      __fetchRelationshipFormSelectedOptionItems(options);
      while (cursor.moveToNext()) {
        ArrayList<InputValueWithOptions> list = map.get(cursor.getString(keyIndex));
        if (list != null) {
          String parentEntryId = cursor.getString(0);
          InputValue.InputValueType type = stringToInputValueType(cursor.getString(1));
          String inputValueId = cursor.getString(2);
          String inputValueLabel = cursor.isNull(3) ? null : cursor.getString(3);
          // valueType and value may each be NULL independently; a NULL valueType is never passed
          // to parseValueType.
          Value.ValueType valueType = cursor.isNull(4) ? null : parseValueType(cursor.getString(4));
          String value = cursor.isNull(5) ? null : cursor.getString(5);
          long id = cursor.getLong(6);
          InputValueRecord inputValue = new InputValueRecord(parentEntryId, type, inputValueId, inputValueLabel, valueType, value, id);
          // The lookup uses column 6 again, so the list found is the one placed for this value's
          // id and is never null.
          ArrayList<DatabaseOptionItem> optionList = options.get(cursor.getLong(6));
          list.add(new InputValueWithOptions(inputValue, optionList));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * List-valued loader: each parentEntryId collects its DatabaseItemWithInteractions rows, each
   * with the option items linked to its itemId.
   */
  private void loadItemsWithInteractions(ArrayMap<String, ArrayList<DatabaseItemWithInteractionsWithRelated>> map) {
    Set<String> keySet = map.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in batches
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (batch) -> {
        loadItemsWithInteractions(batch);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `parentEntryId`,`title`,`subTitle`,`imageId`,`itemId` FROM `DatabaseItemWithInteractions` WHERE `parentEntryId` IN (");
    int size = keySet.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
    int argIndex = 1;
    for (String key : keySet) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      int keyIndex = CursorUtil.getColumnIndex(cursor, "parentEntryId");
      if (keyIndex == -1) {
        return;
      }
      // Options are keyed by the numeric itemId in column 4; the nested loader reaches option
      // items through DatabaseItemWithInteractionsCrossRef.
      LongSparseArray<ArrayList<DatabaseOptionItem>> options = new LongSparseArray<>();
      while (cursor.moveToNext()) {
        long itemId = cursor.getLong(4);
        if (!options.containsKey(itemId)) {
          options.put(itemId, new ArrayList<>());
        }
      }
      cursor.moveToPosition(-1);
      __fetchRelationshipItemInteractionOptionItems(options);
      while (cursor.moveToNext()) {
        ArrayList<DatabaseItemWithInteractionsWithRelated> list = map.get(cursor.getString(keyIndex));
        if (list != null) {
          String parentEntryId = cursor.getString(0);
          String title = cursor.getString(1);
          String subTitle = cursor.isNull(2) ? null : cursor.getString(2);
          // imageId is read without a NULL check, while subTitle is nullable and checked.
          String imageId = cursor.getString(3);
          long itemId = cursor.getLong(4);
          DatabaseItemWithInteractions item = new DatabaseItemWithInteractions(parentEntryId, title, subTitle, imageId, itemId);
          ArrayList<DatabaseOptionItem> optionList = options.get(cursor.getLong(4));
          list.add(new DatabaseItemWithInteractionsWithRelated(item, optionList));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Single-valued loader that replaces each placed entryId with a DatabaseMessageWithRelated built
   * from its DatabaseMessage row and eight nested relations, all keyed by that entryId.
   */
  private void loadMessagesByEntryId(ArrayMap<String, DatabaseMessageWithRelated> map) {
    Set<String> keySet = map.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in batches
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, false, (batch) -> {
        loadMessagesByEntryId(batch);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    // Six columns at fixed positions: entryId, messageType, formatType, text, inReplyToMessageId
    // and messageReason.
    builder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `entryId` IN (");
    int size = keySet.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
    int argIndex = 1;
    for (String key : keySet) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      int keyIndex = CursorUtil.getColumnIndex(cursor, "entryId");
      if (keyIndex == -1) {
        return;
      }
      // Attachment, carousel, rich link, web view, form inputs and form response are single-valued
      // and start as null; options and choices are lists and start empty.
      ArrayMap<String, DatabaseAttachment> attachments = new ArrayMap<>();
      ArrayMap<String, ArrayList<DatabaseOptionItem>> options = new ArrayMap<>();
      ArrayMap<String, ArrayList<DatabaseOptionItem>> choices = new ArrayMap<>();
      ArrayMap<String, DatabaseCarouselWithRelated> carousels = new ArrayMap<>();
      ArrayMap<String, DatabaseRichLink> richLinks = new ArrayMap<>();
      ArrayMap<String, DatabaseWebView> webViews = new ArrayMap<>();
      ArrayMap<String, FormInputsWithSections> formInputs = new ArrayMap<>();
      ArrayMap<String, FormSubmission> formResponses = new ArrayMap<>();
      while (cursor.moveToNext()) {
        // Every nested map gets the message's entryId as key in the same pass, so all eight
        // relations cover the same set of messages.
        attachments.put(cursor.getString(0), null);
        String key1 = cursor.getString(0);
        if (!options.containsKey(key1)) {
          options.put(key1, new ArrayList<>());
        }
        String key2 = cursor.getString(0);
        if (!choices.containsKey(key2)) {
          choices.put(key2, new ArrayList<>());
        }
        carousels.put(cursor.getString(0), null);
        richLinks.put(cursor.getString(0), null);
        webViews.put(cursor.getString(0), null);
        formInputs.put(cursor.getString(0), null);
        formResponses.put(cursor.getString(0), null);
      }
      cursor.moveToPosition(-1);
      // This path uses the single-valued attachment loader, so a message gets at most one
      // attachment even when several rows share its entryId; carousels use the list loader
      // instead.
      __fetchRelationshipDatabaseAttachmentAscnetworkDataDomainDataConversationDao(attachments);
      // options are DatabaseOptionItem rows whose parentId equals the entryId, while choices come
      // through DatabaseChoicesResponse rows that link the entryId to option ids.
      __fetchRelationshipOptionItemsByParentId(options);
      __fetchRelationshipChoicesResponseOptionItems(choices);
      // loadCarousels, loadFormInputs and loadFormResponses each issue further nested queries, so
      // one message read can reach several levels of tables.
      loadCarousels(carousels);
      __fetchRelationshipDatabaseRichLinkAsDatabaseRichLink_1(richLinks);
      __fetchRelationshipDatabaseWebViewAsDatabaseWebView(webViews);
      loadFormInputs(formInputs);
      loadFormResponses(formResponses);
      while (cursor.moveToNext()) {
        String key = cursor.getString(keyIndex);
        if (map.containsKey(key)) {
          String entryId = cursor.getString(0);
          Message.ConversationEntryMessageType type = __ConversationEntryMessageType_stringToEnum(cursor.getString(1));
          // formatType goes through FormatTypeConverter.parseFormatType without a NULL check;
          // text, inReplyToMessageId and messageReason may be NULL.
          MessageFormat.FormatType formatType = FormatTypeConverter.parseFormatType(cursor.getString(2));
          String text = cursor.isNull(3) ? null : cursor.getString(3);
          String inReplyToMessageId = cursor.isNull(4) ? null : cursor.getString(4);
          MessageReason reason = cursor.isNull(5) ? null : stringToMessageReason(cursor.getString(5));
          DatabaseMessage message = new DatabaseMessage(entryId, type, formatType, text, inReplyToMessageId, reason);
          DatabaseAttachment attachment = attachments.get(cursor.getString(0));
          ArrayList<DatabaseOptionItem> optionList = options.get(cursor.getString(0));
          ArrayList<DatabaseOptionItem> choiceList = choices.get(cursor.getString(0));
          DatabaseCarouselWithRelated carousel = carousels.get(cursor.getString(0));
          DatabaseRichLink richLink = richLinks.get(cursor.getString(0));
          DatabaseWebView webView = webViews.get(cursor.getString(0));
          FormInputsWithSections formInput = formInputs.get(cursor.getString(0));
          FormSubmission formResponse = formResponses.get(cursor.getString(0));
          // The result is stored under the key read by name, which equals column 0 here since both
          // are entryId.
          map.put(key, new DatabaseMessageWithRelated(message, attachment, optionList, choiceList, carousel, richLink, webView, formInput, formResponse));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Single-valued loader that finds, for each placed id, the message whose inReplyToMessageId
   * equals it; the result is the reply itself, not the message being replied to.
   */
  private void loadMessagesByReplyToId(ArrayMap<String, DatabaseMessageWithRelated> map) {
    Set<String> keySet = map.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in batches
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, false, (batch) -> {
        loadMessagesByReplyToId(batch);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    // Same columns and nested relations as loadMessagesByEntryId; only the WHERE column differs.
    builder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `inReplyToMessageId` IN (");
    int size = keySet.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
    int argIndex = 1;
    for (String key : keySet) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      // The result key is inReplyToMessageId, while the nested relations are still keyed by the
      // reply's own entryId in column 0.
      int keyIndex = CursorUtil.getColumnIndex(cursor, "inReplyToMessageId");
      if (keyIndex == -1) {
        return;
      }
      ArrayMap<String, DatabaseAttachment> attachments = new ArrayMap<>();
      ArrayMap<String, ArrayList<DatabaseOptionItem>> options = new ArrayMap<>();
      ArrayMap<String, ArrayList<DatabaseOptionItem>> choices = new ArrayMap<>();
      ArrayMap<String, DatabaseCarouselWithRelated> carousels = new ArrayMap<>();
      ArrayMap<String, DatabaseRichLink> richLinks = new ArrayMap<>();
      ArrayMap<String, DatabaseWebView> webViews = new ArrayMap<>();
      ArrayMap<String, FormInputsWithSections> formInputs = new ArrayMap<>();
      ArrayMap<String, FormSubmission> formResponses = new ArrayMap<>();
      while (cursor.moveToNext()) {
        attachments.put(cursor.getString(0), null);
        String key1 = cursor.getString(0);
        if (!options.containsKey(key1)) {
          options.put(key1, new ArrayList<>());
        }
        String key2 = cursor.getString(0);
        if (!choices.containsKey(key2)) {
          choices.put(key2, new ArrayList<>());
        }
        carousels.put(cursor.getString(0), null);
        richLinks.put(cursor.getString(0), null);
        webViews.put(cursor.getString(0), null);
        formInputs.put(cursor.getString(0), null);
        formResponses.put(cursor.getString(0), null);
      }
      cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseAttachmentAscnetworkDataDomainDataConversationDao(attachments);
      __fetchRelationshipOptionItemsByParentId(options);
      __fetchRelationshipChoicesResponseOptionItems(choices);
      loadCarousels(carousels);
      __fetchRelationshipDatabaseRichLinkAsDatabaseRichLink_1(richLinks);
      __fetchRelationshipDatabaseWebViewAsDatabaseWebView(webViews);
      loadFormInputs(formInputs);
      loadFormResponses(formResponses);
      while (cursor.moveToNext()) {
        String replyToId;
        // inReplyToMessageId is a nullable column, so the key is null-checked before containsKey
        // is called.
        if (cursor.isNull(keyIndex)) {
          replyToId = null;
        } else {
          replyToId = cursor.getString(keyIndex);
        }
        // With several replies to one id, each put replaces the previous one. For example,
        // messages M1 and M2 both replying to E leave whichever the cursor returns later.
        if (replyToId != null && map.containsKey(replyToId)) {
          String entryId = cursor.getString(0);
          Message.ConversationEntryMessageType type = __ConversationEntryMessageType_stringToEnum(cursor.getString(1));
          MessageFormat.FormatType formatType = FormatTypeConverter.parseFormatType(cursor.getString(2));
          String text = cursor.isNull(3) ? null : cursor.getString(3);
          String inReplyToMessageId = cursor.isNull(4) ? null : cursor.getString(4);
          MessageReason reason = cursor.isNull(5) ? null : stringToMessageReason(cursor.getString(5));
          DatabaseMessage message = new DatabaseMessage(entryId, type, formatType, text, inReplyToMessageId, reason);
          DatabaseAttachment attachment = attachments.get(cursor.getString(0));
          ArrayList<DatabaseOptionItem> optionList = options.get(cursor.getString(0));
          ArrayList<DatabaseOptionItem> choiceList = choices.get(cursor.getString(0));
          DatabaseCarouselWithRelated carousel = carousels.get(cursor.getString(0));
          DatabaseRichLink richLink = richLinks.get(cursor.getString(0));
          DatabaseWebView webView = webViews.get(cursor.getString(0));
          FormInputsWithSections formInput = formInputs.get(cursor.getString(0));
          FormSubmission formResponse = formResponses.get(cursor.getString(0));
          map.put(replyToId, new DatabaseMessageWithRelated(message, attachment, optionList, choiceList, carousel, richLink, webView, formInput, formResponse));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * List-valued loader: each key collects the DatabaseOptionItem rows whose parentId equals it;
   * message options and participant menus both use it.
   */
  private void __fetchRelationshipOptionItemsByParentId(
      final ArrayMap<String, ArrayList<DatabaseOptionItem>> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Key sets above 999 entries are fetched in batches.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipOptionItemsByParentId(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Six columns at fixed positions. sortId is read into each item, but rows are appended in
    // cursor order and are not sorted by sortId here.
    _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ArrayList<DatabaseOptionItem> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpOptionId = _cursor.getString(0);
          final String _tmpTitle = _cursor.isNull(1) ? null : _cursor.getString(1);
          // The option's type goes through FormatTypeConverter.parseFormatType without a NULL
          // check; title and optionValue may be NULL.
          final MessageFormat.FormatType _tmpType = FormatTypeConverter.parseFormatType(_cursor.getString(2));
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
   * List-valued loader reaching option items through DatabaseChoicesResponse: each entryId key
   * collects the options its junction rows name by optionId.
   */
  private void __fetchRelationshipChoicesResponseOptionItems(
      final ArrayMap<String, ArrayList<DatabaseOptionItem>> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipChoicesResponseOptionItems(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's entryId is appended as column 6 and serves as the key; this loader does no
    // key-column lookup by name.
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
          final MessageFormat.FormatType _tmpType = FormatTypeConverter.parseFormatType(_cursor.getString(2));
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
   * List-valued loader keyed by itemId. It joins DatabaseItemWithInteractionsCrossRef to
   * DatabaseOptionItem on parentId, so an item gets every option that shares its junction row's
   * parentId.
   */
  private void __fetchRelationshipItemInteractionOptionItems(
      final LongSparseArray<ArrayList<DatabaseOptionItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipItemInteractionOptionItems(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`itemId` FROM `DatabaseItemWithInteractionsCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
    int _argIndex = 1;
    // Keys are bound by position from keyAt; the placeholder count equals _map.size(), so the two
    // stay in step.
    for (int i = 0; i < _map.size(); i++) {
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
          final MessageFormat.FormatType _tmpType = FormatTypeConverter.parseFormatType(_cursor.getString(2));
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
   * List-valued loader for select inputs: each parentSectionId collects the option items whose
   * parentId matches a DatabaseFormOptionItemCrossRef row of that section.
   */
  private void __fetchRelationshipFormOptionItems(
      final LongSparseArray<ArrayList<DatabaseOptionItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipFormOptionItems(map);
        return Unit.INSTANCE;
      });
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
          final MessageFormat.FormatType _tmpType = FormatTypeConverter.parseFormatType(_cursor.getString(2));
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
   * List-valued loader for selected options: each input-value id collects the option items that
   * its DatabaseFormOptionItemSelectionCrossRef rows name by optionId.
   */
  private void __fetchRelationshipFormSelectedOptionItems(
      final LongSparseArray<ArrayList<DatabaseOptionItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipFormSelectedOptionItems(map);
        return Unit.INSTANCE;
      });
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
          final MessageFormat.FormatType _tmpType = FormatTypeConverter.parseFormatType(_cursor.getString(2));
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
   * Single-valued relation: each key's value is replaced by the matching DatabaseParticipant. If several
   * junction rows share an entryId, the last row read wins. Keys with no row keep their prior
   * value.
   */
  private void __fetchRelationshipEntryParticipant(final ArrayMap<String, DatabaseParticipant> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipEntryParticipant(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Joins DatabaseConversationEntryParticipantCrossRef on subject, so the participant is the
    // DatabaseParticipant whose subject a junction row pairs with the entryId.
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
          // isLocal is stored as an integer and any non-zero value is true; app, role and context
          // may be NULL, while displayName is read without a check.
          final boolean _tmpIsLocal = _cursor.getInt(1) != 0;
          final String _tmpApp = _cursor.isNull(2) ? null : _cursor.getString(2);
          final String _tmpRole = _cursor.isNull(3) ? null : _cursor.getString(3);
          final String _tmpContext = _cursor.isNull(4) ? null : _cursor.getString(4);
          final String _tmpDisplayName = _cursor.getString(5);
          _map.put(_tmpKey, new DatabaseParticipant(_tmpSubject, _tmpIsLocal, _tmpApp, _tmpRole, _tmpContext, _tmpDisplayName));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * List-valued loader: each conversation key collects the participants linked through
   * DatabaseConversationParticipantCrossRef, each wrapped in a ParticipantWrapper.
   */
  private void __fetchRelationshipConversationParticipants(
      final ArrayMap<ByteBuffer, ArrayList<ParticipantWrapper>> _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipConversationParticipants(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`identifier` FROM `DatabaseConversationParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`identifier` IN (");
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
          final DatabaseParticipant _tmpParticipant = new DatabaseParticipant(_tmpSubject, _tmpIsLocal, _tmpApp, _tmpRole, _tmpContext, _tmpDisplayName);
          _tmpRelation.add(new ParticipantWrapper(_tmpParticipant));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Single-valued loader keyed by unitId: each placed unitId gets the DatabaseParticipant linked
   * through DatabaseEntriesParticipantCrossRef, with the last junction row winning.
   */
  private void __fetchRelationshipEntriesParticipant(final LongSparseArray<DatabaseParticipant> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipEntriesParticipant(map);
        return Unit.INSTANCE;
      });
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
          _map.put(_tmpKey, new DatabaseParticipant(_tmpSubject, _tmpIsLocal, _tmpApp, _tmpRole, _tmpContext, _tmpDisplayName));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Single-valued loader: each placed entryId that has a DatabaseParticipantMenu row becomes an
   * EntryReference plus the option items whose parentId is that entryId; other keys keep null.
   */
  private void __fetchRelationshipParticipantMenus(
      final ArrayMap<String, DatabaseParticipantMenuWithRelated> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipParticipantMenus(map);
        return Unit.INSTANCE;
      });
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<String, ArrayList<DatabaseOptionItem>> _collectionOptionItems = new ArrayMap<>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(0);
        if (!_collectionOptionItems.containsKey(_tmpKey)) {
          _collectionOptionItems.put(_tmpKey, new ArrayList<>());
        }
      }
      // Rewind to build the results once the option items are loaded.
      _cursor.moveToPosition(-1);
      // Menu option items come from the same parentId loader as message options, keyed by the
      // menu's entryId.
      __fetchRelationshipOptionItemsByParentId(_collectionOptionItems);
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpEntryId = _cursor.getString(0);
          final EntryReference _tmpMenu = new EntryReference(_tmpEntryId);
          final ArrayList<DatabaseOptionItem> _tmpOptionItems = _collectionOptionItems.get(_cursor.getString(0));
          _map.put(_tmpKey, new DatabaseParticipantMenuWithRelated(_tmpMenu, _tmpOptionItems));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * List-valued loader: each conversation key collects its DatabaseDorveNoField rows, decoded
   * field by field with this class's own enum parsers.
   */
  private void __fetchRelationshipDorveNoFields(
      final ArrayMap<ByteBuffer, ArrayList<DatabaseDorveNoField>> _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipDorveNoFields(map);
        return Unit.INSTANCE;
      });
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
        final ArrayList<DatabaseDorveNoField> _tmpRelation = _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
        if (_tmpRelation != null) {
          final String _tmpName = _cursor.getString(0);
          final int _tmpOrder = _cursor.getInt(1);
          // type and errorType are decoded with parseDorveNoFieldType and parseDorveNoErrorType;
          // either throws on a name outside its switch and aborts the conversation read.
          final PreChatFieldType _tmpType = parseDorveNoFieldType(_cursor.getString(2));
          final boolean _tmpRequired = _cursor.getInt(3) != 0;
          final int _tmpMaxLength = _cursor.getInt(4);
          final String _tmpUserInput = _cursor.getString(5);
          final PreChatErrorType _tmpErrorType = parseDorveNoErrorType(_cursor.getString(6));
          final boolean _tmpIsHidden = _cursor.getInt(7) != 0;
          // conversationId is read from column 8 and converted back to a UUID, separately from the
          // blob already used as the map key.
          final UUID _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(8));
          final String _tmpDisplay = _cursor.getString(9);
          // The display column becomes the field's PreChatLabels; no other label data is read for
          // a field.
          final PreChatLabels _tmpLabels = new PreChatLabels(_tmpDisplay);
          final DatabaseDorveNoField _item_1;
          _item_1 = new DatabaseDorveNoField(_tmpName, _tmpOrder, _tmpLabels, _tmpType, _tmpRequired, _tmpMaxLength, _tmpUserInput, _tmpErrorType, _tmpIsHidden, _tmpConversationId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * List-valued loader: each parentEntryId collects its DatabaseRecordResult rows; isCreated is
   * true for any non-zero value, and resultMessage may be NULL.
   */
  private void __fetchRelationshipDatabaseRecordResultAsRecordResult2(
      ArrayMap<String, ArrayList<DatabaseRecordResult>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipDatabaseRecordResultAsRecordResult2(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (");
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
        final ArrayList<DatabaseRecordResult> _tmpMessageList = _map.get(_tmpKey);
        if (_tmpMessageList != null) {
          final DatabaseRecordResult _item_1;
          final String _tmp;
          // DatabaseRecordResult's first argument is parentEntryId (column 0), so each result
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
          _item_1 = new DatabaseRecordResult(_tmp, _tmp_1, _tmp_2, _tmp_3);
          _tmpMessageList.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Single-valued loader that replaces each placed parentEntryId with its DatabaseRichLink, the
   * last row winning; only description is null-checked among the eight columns.
   */
  private void __fetchRelationshipDatabaseRichLinkAsDatabaseRichLink_1(
      ArrayMap<String, DatabaseRichLink> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDatabaseRichLinkAsDatabaseRichLink_1(map);
        return Unit.INSTANCE;
      });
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
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Single-valued loader for routing results keyed by parentEntryId. failureType and routingType
   * must decode, and an EstimatedWaitTime is built unless both of its columns are NULL.
   */
  private void __fetchRelationshipDatabaseRoutingResultAsDatabaseRoutingResult_1(
      ArrayMap<String, DatabaseRoutingResult> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDatabaseRoutingResultAsDatabaseRoutingResult_1(map);
        return Unit.INSTANCE;
      });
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
          _tmpFailureType = parseRoutingFailureType(_cursor.getString(2));
          final RoutingType _tmpRoutingType;
          _tmpRoutingType = parseRoutingType(_cursor.getString(3));
          final String _tmpFailureReason;
          _tmpFailureReason = _cursor.getString(4);
          final String _tmpParentEntryId;
          _tmpParentEntryId = _cursor.getString(5);
          final EstimatedWaitTime _tmpEstimatedWaitTime;
          // For example, isEWTRequested 1 with estimatedWaitTimeInSeconds NULL gives
          // EstimatedWaitTime(true, null), while both NULL gives no EstimatedWaitTime at all.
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
            _tmpIsEWTRequested = _tmp == null ? null : _tmp != 0;
            final Integer _tmpEstimatedWaitTimeInSeconds;
            if (_cursor.isNull(7)) {
              _tmpEstimatedWaitTimeInSeconds = null;
            } else {
              _tmpEstimatedWaitTimeInSeconds = _cursor.getInt(7);
            }
            _tmpEstimatedWaitTime = new EstimatedWaitTime(_tmpIsEWTRequested, _tmpEstimatedWaitTimeInSeconds);
          }
          // The constructor takes EstimatedWaitTime before parentEntryId, unlike the column order
          // of the query.
          _item_1 = new DatabaseRoutingResult(_tmpId, _tmpRecordId, _tmpFailureType, _tmpRoutingType, _tmpFailureReason, _tmpEstimatedWaitTime, _tmpParentEntryId);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Single-valued loader mapping each placed parentEntryId to its DatabaseRoutingWorkResult;
   * workType must be one of the four names parseRoutingWorkType accepts.
   */
  private void __fetchRelationshipDatabaseRoutingWorkResultAsDatabaseRoutingWorkResult_1(
      ArrayMap<String, DatabaseRoutingWorkResult> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDatabaseRoutingWorkResultAsDatabaseRoutingWorkResult_1(map);
        return Unit.INSTANCE;
      });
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
          _tmpWorkType = parseRoutingWorkType(_cursor.getString(1));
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
   * Single-valued loader keyed by parentSectionId. It builds a SelectRecord with its option list
   * for each placed section, the last row winning when a section has several select inputs.
   */
  private void __fetchRelationshipDatabaseSelectInputWithOptionsAsSelectInputWithOptions(
      LongSparseArray<InputRecords.SelectRecord.WithOptions> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipDatabaseSelectInputWithOptionsAsSelectInputWithOptions(map);
        return Unit.INSTANCE;
      });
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
      while (_cursor.moveToNext()) {
        // Options are keyed by the same parentSectionId as the select input, so all select inputs
        // of one section would share one option list.
        final long _tmpKey = _cursor.getLong(0);
        if (!_collectionOptions.containsKey(_tmpKey)) {
          _collectionOptions.put(_tmpKey, new ArrayList<DatabaseOptionItem>());
        }
      }
      _cursor.moveToPosition(-1);
      // Loads the option items linked to each section through DatabaseFormOptionItemCrossRef
      // before the rewind pass builds the records.
      __fetchRelationshipFormOptionItems(_collectionOptions);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_1)) {
          final InputRecords.SelectRecord.WithOptions _item_1;
          final InputRecords.SelectRecord _tmpInput;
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
          final boolean _tmpMultipleSelection;
          _tmpMultipleSelection = _cursor.getInt(5) != 0;
          final Integer _tmpSelectedOptionIndex;
          if (_cursor.isNull(6)) {
            _tmpSelectedOptionIndex = null;
          } else {
            _tmpSelectedOptionIndex = _cursor.getInt(6);
          }
          final Input.InputType _tmpInputType;
          _tmpInputType = stringToInputType(_cursor.getString(7));
          _tmpInput = new InputRecords.SelectRecord(_tmpParentSectionId, _tmpId, _tmpLabel, _tmpHintText, _tmpRequired, _tmpMultipleSelection, _tmpSelectedOptionIndex, _tmpInputType);
          final ArrayList<DatabaseOptionItem> _tmpOptionsList = _collectionOptions.get(_cursor.getLong(0));
          _item_1 = new InputRecords.SelectRecord.WithOptions(_tmpInput, _tmpOptionsList);
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * List-valued loader: each parentEntryId collects its DatabaseSingleInputSection rows, each
   * combined with the select, date-picker and text input whose parentSectionId equals the
   * section's numeric id.
   */
  private void __fetchRelationshipDatabaseSingleInputSectionAsSingleInputSectionBundle(
      ArrayMap<String, ArrayList<SectionWithInputs>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipDatabaseSingleInputSectionAsSingleInputSectionBundle(map);
        return Unit.INSTANCE;
      });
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final LongSparseArray<InputRecords.SelectRecord.WithOptions> _collectionSelectInput = new LongSparseArray<InputRecords.SelectRecord.WithOptions>();
      final LongSparseArray<InputRecords.DatePickerRecord> _collectionDatePickerInput = new LongSparseArray<InputRecords.DatePickerRecord>();
      final LongSparseArray<InputRecords.TextRecord> _collectionTextInput = new LongSparseArray<InputRecords.TextRecord>();
      while (_cursor.moveToNext()) {
        // All three input maps are keyed by the section id in column 4 and start with null values,
        // since a section is given at most one input of each kind here.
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
      _cursor.moveToPosition(-1);
      // The three nested loaders run in sequence; a section with no input of some kind keeps that
      // slot null in its SectionWithInputs.
      __fetchRelationshipDatabaseSelectInputWithOptionsAsSelectInputWithOptions(_collectionSelectInput);
      loadDatePickerInputs(_collectionDatePickerInput);
      __fetchRelationshipDatabaseTextInputAsTextInput(_collectionTextInput);
      while (_cursor.moveToNext()) {
        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_itemKeyIndex);
        final ArrayList<SectionWithInputs> _tmpMessageList = _map.get(_tmpKey_3);
        if (_tmpMessageList != null) {
          final SectionWithInputs _item_1;
          final SectionRecord _tmpMessage;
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
          // sectionType is decoded without a NULL check; the only accepted value is
          // SingleInputSection.
          _tmpSectionType = parseSectionType(_cursor.getString(3));
          final long _tmpId;
          _tmpId = _cursor.getLong(4);
          _tmpMessage = new SectionRecord(_tmpParentEntryId, _tmpNextSectionInputId, _tmpSubmitForm, _tmpSectionType, _tmpId);
          final InputRecords.SelectRecord.WithOptions _tmpSelectInputBundle;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(4);
          _tmpSelectInputBundle = _collectionSelectInput.get(_tmpKey_4);
          final InputRecords.DatePickerRecord _tmpDatePickerBundle;
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(4);
          _tmpDatePickerBundle = _collectionDatePickerInput.get(_tmpKey_5);
          final InputRecords.TextRecord _tmpTextInputBundle;
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(4);
          _tmpTextInputBundle = _collectionTextInput.get(_tmpKey_6);
          _item_1 = new SectionWithInputs(_tmpMessage, _tmpSelectInputBundle, _tmpDatePickerBundle, _tmpTextInputBundle);
          _tmpMessageList.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Single-valued loader keyed by parentSectionId: each placed section gets its DatabaseTextInput
   * as a TextRecord, the last row winning.
   */
  private void __fetchRelationshipDatabaseTextInputAsTextInput(
      LongSparseArray<InputRecords.TextRecord> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipDatabaseTextInputAsTextInput(map);
        return Unit.INSTANCE;
      });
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
          final InputRecords.TextRecord _item_1;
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
          // The three enum-backed columns each stay null when NULL and otherwise go through their
          // exact-name parsers; inputType alone has no NULL check.
          if (_cursor.isNull(5)) {
            _tmpTextInputType = null;
          } else {
            _tmpTextInputType = parseTextInputType(_cursor.getString(5));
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
            _tmpTextContentType = parseTextContentType(_cursor.getString(9));
          }
          final Input.TextInput.TextKeyboardType _tmpKeyboardType;
          if (_cursor.isNull(10)) {
            _tmpKeyboardType = null;
          } else {
            _tmpKeyboardType = parseTextKeyboardType(_cursor.getString(10));
          }
          final Input.InputType _tmpInputType;
          _tmpInputType = stringToInputType(_cursor.getString(11));
          _item_1 = new InputRecords.TextRecord(_tmpParentSectionId, _tmpId, _tmpLabel, _tmpHintText, _tmpRequired, _tmpTextInputType, _tmpPlaceholder, _tmpPrefixText, _tmpMaximumCharacterCount, _tmpTextContentType, _tmpKeyboardType, _tmpInputType);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Single-valued loader mapping each placed parentEntryId to a DatabaseUnknownEntry holding the
   * row id and the parent id.
   */
  private void __fetchRelationshipDatabaseUnknownEntryAsDatabaseUnknownEntry(
      ArrayMap<String, DatabaseUnknownEntry> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDatabaseUnknownEntryAsDatabaseUnknownEntry(map);
        return Unit.INSTANCE;
      });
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

  /**
   * Single-valued loader building a DatabaseWebView per placed parentEntryId. URLs are parsed with
   * UrlConverter, and the two parameter maps are decoded from stored text with StringMapJson.
   */
  private void __fetchRelationshipDatabaseWebViewAsDatabaseWebView(
      ArrayMap<String, DatabaseWebView> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDatabaseWebViewAsDatabaseWebView(map);
        return Unit.INSTANCE;
      });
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
          // url may be NULL and is handed to UrlConverter.parseUrl either way; the same applies to
          // formattedUrl below.
          _tmpUrl = UrlConverter.parseUrl(_tmp);
          final Map<String, String> _tmpQueryParams;
          // queryParams and pathParams are passed to StringMapJson.decode with no NULL check, so
          // both columns are expected to hold stored text.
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
          _tmpFormattedUrl = UrlConverter.parseUrl(_tmp_3);
          _item_1 = new DatabaseWebView(_tmpId, _tmpTitle, _tmpUrl, _tmpQueryParams, _tmpPathParams, _tmpParentEntryId, _tmpFormattedUrl);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
