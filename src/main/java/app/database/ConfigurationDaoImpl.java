/*
 * Writes DatabaseMessage rows through Room. insert and insertAll add rows and skip any whose
 * entryId is already stored, while needsUpdate rewrites every column of the row that has the
 * entity's entryId. Each suspend method hands a Callable to CoroutinesRoom.execute, and the
 * Callable binds the entity through one of the two adapters built in the constructor. Both
 * adapters turn the two enums into their constant names with the private converters. They write a
 * null text, reply id or reason as SQL NULL.
 */
package app.database;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import conversation.converters.FormatTypeConverter;
import conversation.model.DatabaseMessage;

/**
 * Writes DatabaseMessage rows, the message payload of a conversation entry, keyed by entryId.
 */
public final class ConfigurationDaoImpl extends ConfigurationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseMessage> __insertionAdapterOfDatabaseMessage;

  private final EntityDeletionOrUpdateAdapter<DatabaseMessage> __updateAdapterOfDatabaseMessage;

  public ConfigurationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseMessage = new EntityInsertionAdapter<DatabaseMessage>(__db) {
      @Override
      protected String createQuery() {
        // On a key conflict, OR IGNORE skips the row without an error, so a message that is
        // already stored keeps its old text, type and reason.
        return "INSERT OR IGNORE INTO `DatabaseMessage` (`entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseMessage value) {
        // Parameter positions follow the column list in createQuery(): entryId is 1 and
        // messageReason is 6. Moving one side without the other writes values into the wrong
        // columns.
        stmt.bindString(1, value.getEntryId());
        // A messageType constant that the converter does not list throws IllegalArgumentException
        // here, inside bind, so the write fails within its transaction.
        stmt.bindString(2, __ConversationEntryMessageType_enumToString(value.getMessageType()));
        stmt.bindString(3, FormatTypeConverter.formatTypeName(value.getFormatType()));
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getInReplyToMessageId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInReplyToMessageId());
        }
        if (value.getMessageReason() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, __MessageReason_enumToString(value.getMessageReason()));
        }
      }
    };
    this.__updateAdapterOfDatabaseMessage = new EntityDeletionOrUpdateAdapter<DatabaseMessage>(__db) {
      @Override
      protected String createQuery() {
        // entryId is assigned in the first parameter and matched in the seventh, so an entity can
        // only update the row that already carries its entryId.
        return "UPDATE OR ABORT `DatabaseMessage` SET `entryId` = ?,`messageType` = ?,`formatType` = ?,`text` = ?,`inReplyToMessageId` = ?,`messageReason` = ? WHERE `entryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseMessage value) {
        stmt.bindString(1, value.getEntryId());
        stmt.bindString(2, __ConversationEntryMessageType_enumToString(value.getMessageType()));
        stmt.bindString(3, FormatTypeConverter.formatTypeName(value.getFormatType()));
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getInReplyToMessageId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInReplyToMessageId());
        }
        if (value.getMessageReason() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, __MessageReason_enumToString(value.getMessageReason()));
        }
        stmt.bindString(7, value.getEntryId());
      }
    };
  }

  /**
   * The stored strings equal the enum constant names. ConversationEntryDaoImpl.toMessageType reads
   * back exactly these five, so a new constant needs a case in both places.
   */
  private String __ConversationEntryMessageType_enumToString(final Message.ConversationEntryMessageType _value) {
    switch (_value) {
      case StaticContentMessage: return "StaticContentMessage";
      case ChoicesMessage: return "ChoicesMessage";
      case ChoicesResponseMessage: return "ChoicesResponseMessage";
      case FormMessage: return "FormMessage";
      case FormResponseMessage: return "FormResponseMessage";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * This is reached only for a non-null messageReason. The three names match those that
   * parseMessageReason in ConversationEntryDaoImpl accepts.
   */
  private String __MessageReason_enumToString(final MessageReason _value) {
    switch (_value) {
      case AutomatedResponse: return "AutomatedResponse";
      case Consent: return "Consent";
      case Unknown: return "Unknown";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final DatabaseMessage obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the new row id, or -1 when OR IGNORE skipped the row because
          // its key was already stored.
          final Long _result = __insertionAdapterOfDatabaseMessage.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final DatabaseMessage obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is 0 when no row has this entryId.
          _total += __updateAdapterOfDatabaseMessage.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends DatabaseMessage> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The result holds one id per message, in list order, with -1 for each skipped message.
          // If binding any message throws, setTransactionSuccessful is never reached and the whole
          // batch is rolled back.
          final List<Long> _result = __insertionAdapterOfDatabaseMessage.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
