/*
 * Persists pre-chat field rows for a conversation through Room, keyed by field name plus
 * conversation id. Writes go through three paths: insertAdapter (INSERT OR IGNORE), updateAdapter
 * (UPDATE OR ABORT matched on both key columns), and one shared DELETE statement that clears every
 * row of a conversation. Each public method hands its work to CoroutinesRoom.execute and wraps it
 * in beginTransaction, setTransactionSuccessful and endTransaction, so a thrown error rolls the
 * change back. The field type and error type enums are stored as their constant names through the
 * private switch converters, and conversationId is stored as a blob.
 */
package app.database;

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import entity.DatabaseDorveNoField;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

/**
 * Data access for DatabaseDorveNoField. A row is identified by name together with conversationId.
 */
public final class DorveNoFieldDaoImpl extends ConversationCountDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DatabaseDorveNoField> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseDorveNoField> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseDorveNoField> updateAdapter;

  /**
   * This statement is compiled once and handed out by acquire(). Every acquire must be matched by
   * release() so that later calls can reuse it.
   */
  private final SharedSQLiteStatement deleteByConversationStatement;

  public DorveNoFieldDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<DatabaseDorveNoField>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE turns a row whose key already exists into a no-op rather than an error, and
        // insertAndReturnId then reports -1 for that row instead of a row id. The ten placeholders
        // are filled in column order by bind below.
        return "INSERT OR IGNORE INTO `DatabaseDorveNoField` (`name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`display`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DatabaseDorveNoField entity) {
        statement.bindString(1, entity.getName());
        statement.bindLong(2, entity.getOrder());
        // The enum is stored as its constant name, so PreChatFieldType.Email becomes "Email". A
        // value outside the switch throws IllegalArgumentException and aborts the insert.
        statement.bindString(3, fieldTypeToDb(DorveNoFieldDaoImpl.this, entity.getType()));
        final int _tmp;
        // Booleans are stored as SQLite integers, true as 1 and false as 0, and isHidden below
        // follows the same rule.
        _tmp = entity.getRequired() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getMaxLength());
        statement.bindString(6, entity.getUserInput());
        statement.bindString(7, errorTypeToDb(DorveNoFieldDaoImpl.this, entity.getErrorType()));
        final int _tmp_1;
        _tmp_1 = entity.isHidden() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // conversationId always goes through UUIDUtil.b in this class. The WHERE clauses only match
        // rows whose key was encoded the same way at insert.
        statement.bindBlob(9, UUIDUtil.convertUUIDToByte(entity.getConversationId()));
        // The display column holds the string read from the entity's display object, not the
        // object itself.
        statement.bindString(10, entity.getDisplay().getDisplay());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DatabaseDorveNoField>(__db) {
      @Override
      protected String createQuery() {
        // Both key columns must match, so a row with the same name in another conversation is left
        // alone.
        return "DELETE FROM `DatabaseDorveNoField` WHERE `name` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DatabaseDorveNoField entity) {
        statement.bindString(1, entity.getName());
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getConversationId()));
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseDorveNoField>(__db) {
      @Override
      protected String createQuery() {
        // ABORT makes a constraint violation throw, and the surrounding transaction then rolls
        // back. Placeholders 1–10 carry the new values and 11–12 carry the key used to find the
        // row.
        return "UPDATE OR ABORT `DatabaseDorveNoField` SET `name` = ?,`order` = ?,`type` = ?,`required` = ?,`maxLength` = ?,`userInput` = ?,`errorType` = ?,`isHidden` = ?,`conversationId` = ?,`display` = ? WHERE `name` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DatabaseDorveNoField entity) {
        statement.bindString(1, entity.getName());
        statement.bindLong(2, entity.getOrder());
        statement.bindString(3, fieldTypeToDb(DorveNoFieldDaoImpl.this, entity.getType()));
        final int _tmp;
        _tmp = entity.getRequired() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getMaxLength());
        statement.bindString(6, entity.getUserInput());
        statement.bindString(7, errorTypeToDb(DorveNoFieldDaoImpl.this, entity.getErrorType()));
        final int _tmp_1;
        _tmp_1 = entity.isHidden() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindBlob(9, UUIDUtil.convertUUIDToByte(entity.getConversationId()));
        statement.bindString(10, entity.getDisplay().getDisplay());
        // The key comes from the same entity as the new values, so name and conversationId are
        // rewritten to what they already were and this update cannot move a row to a new key. For
        // name "email" in conversation X, only the row ("email", X) is touched.
        statement.bindString(11, entity.getName());
        statement.bindBlob(12, UUIDUtil.convertUUIDToByte(entity.getConversationId()));
      }
    };
    this.deleteByConversationStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One statement removes every field row of a conversation, and executeUpdateDelete later
        // reports how many rows it removed, 0 when the conversation had none.
        final String query = "DELETE FROM DatabaseDorveNoField WHERE conversationId = ?";
        return query;
      }
    };
  }

  /**
   * Each PreChatErrorType constant maps to a string equal to its name, so RequiredField becomes
   * "RequiredField". A null argument throws NullPointerException at the switch, as any Java switch
   * on an enum does.
   */
  private String errorTypeToString(PreChatErrorType _value) {
    String _result;
    switch (_value) {
      case EmailFormat:
      _result = "EmailFormat";
      break;
      case NumberFormat:
      _result = "NumberFormat";
      break;
      case PhoneFormat:
      _result = "PhoneFormat";
      break;
      case RequiredField:
      _result = "RequiredField";
      break;
      case MaxLength:
      _result = "MaxLength";
      break;
      case RequiresTermsAccepted:
      _result = "RequiresTermsAccepted";
      break;
      case None:
      _result = "None";
      break;
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(String.valueOf(_value)));
    }
    return _result;
  }

  /**
   * Uses the same scheme as errorTypeToString: the six field types map to their own names, and
   * anything else throws IllegalArgumentException.
   */
  private String fieldTypeToString(PreChatFieldType _value) {
    String _result;
    switch (_value) {
      case Email:
      _result = "Email";
      break;
      case Text:
      _result = "Text";
      break;
      case Number:
      _result = "Number";
      break;
      case Phone:
      _result = "Phone";
      break;
      case Checkbox:
      _result = "Checkbox";
      break;
      case ChoiceList:
      _result = "ChoiceList";
      break;
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(String.valueOf(_value)));
    }
    return _result;
  }

  /**
   * No external type converters are needed, because the enum conversions are the private methods
   * of this class.
   */
  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<? extends DatabaseDorveNoField> fields,
      Continuation<? super List<Long>> continuation) {
    // The true argument marks the callable as a write that Room runs in its transaction context.
    // The caller suspends until the ids come back, one per field in list order, with -1 for each
    // field skipped by OR IGNORE.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // setTransactionSuccessful() is reached only if the adapter call returns, while
        // endTransaction() runs on every path.
        database.beginTransaction();
        try {
          List<Long> _result = insertAdapter.insertAndReturnIdsList(fields);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByConversation(final UUID conversationId, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // _stmt is acquired before beginTransaction(), so once binding succeeds the outer finally
        // returns it to deleteByConversationStatement on every path.
        SupportSQLiteStatement _stmt = deleteByConversationStatement.acquire();
        _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(conversationId));
        try {
          database.beginTransaction();
          try {
            Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByConversationStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final DatabaseDorveNoField field, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped an existing (name,
          // conversationId) row.
          Long _result = insertAdapter.insertAndReturnId(field);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object needsUpdate(final DatabaseDorveNoField field, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _total = 0;
          // handle() returns the number of rows the UPDATE changed, which is 0 when no row has
          // this name and conversationId, so a caller can tell a missing row from an updated one.
          _total += updateAdapter.handle(field);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * This static bridge lets the anonymous adapters, which pass DorveNoFieldDaoImpl.this, reach the
   * private instance converter; errorTypeToDb below works the same way.
   */
  private static String fieldTypeToDb(DorveNoFieldDaoImpl __converter, PreChatFieldType value) {
    return __converter.fieldTypeToString(value);
  }

  private static String errorTypeToDb(DorveNoFieldDaoImpl __converter, PreChatErrorType value) {
    return __converter.errorTypeToString(value);
  }
}
