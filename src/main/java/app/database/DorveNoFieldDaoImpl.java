package app.database;

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import entity.PreChatField2;

import o4.i_2;
import o4.j_2;
import o4.r_2;
import o4.x_2;

import u4.m_2;

/**
 * Data access for DatabaseDorveNoField. A row is identified by name together with conversationId.
 */
public final class DorveNoFieldDaoImpl extends ConversationCountDao {
  private final r_2 database;

  private final j_2<PreChatField2> insertAdapter;

  private final i_2<PreChatField2> deleteAdapter;

  private final i_2<PreChatField2> updateAdapter;

  private final x_2 deleteByConversationStatement;

  public DorveNoFieldDaoImpl(r_2 __db) {
    this.database = __db;
    this.insertAdapter = new j_2<PreChatField2>(__db) {
      @Override
      protected String e() {
        // `order` is back-quoted because ORDER is an SQL keyword and the bare name would not
        // parse.
        return "INSERT OR IGNORE INTO `DatabaseDorveNoField` (`name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`display`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(m_2 statement, PreChatField2 entity) {
        statement.B(1, entity.getName());
        statement.W(2, entity.getOrder());
        statement.B(3, fieldTypeToDb(DorveNoFieldDaoImpl.this, entity.getType()));
        final int _tmp;
        _tmp = entity.getRequired() ? 1 : 0;
        statement.W(4, _tmp);
        statement.W(5, entity.getMaxLength());
        statement.B(6, entity.getUserInput());
        statement.B(7, errorTypeToDb(DorveNoFieldDaoImpl.this, entity.getErrorType()));
        final int _tmp_1;
        _tmp_1 = entity.isHidden() ? 1 : 0;
        statement.W(8, _tmp_1);
        // conversationId always goes through s4.h_2.b in this class. The WHERE clauses only match
        // rows whose key was encoded the same way at insert.
        statement.e0(9, s4.h_2.b(entity.getConversationId()));
        statement.B(10, entity.getDisplay().getDisplay());
      }
    };
    this.deleteAdapter = new i_2<PreChatField2>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `DatabaseDorveNoField` WHERE `name` = ? AND `conversationId` = ?";
      }

      @Override
      protected void i(m_2 statement, PreChatField2 entity) {
        statement.B(1, entity.getName());
        statement.e0(2, s4.h_2.b(entity.getConversationId()));
      }
    };
    this.updateAdapter = new i_2<PreChatField2>(__db) {
      @Override
      protected String e() {
        // UPDATE OR ABORT fails the statement on a constraint conflict. name and conversationId
        // are both set and matched, so the key keeps its value.
        return "UPDATE OR ABORT `DatabaseDorveNoField` SET `name` = ?,`order` = ?,`type` = ?,`required` = ?,`maxLength` = ?,`userInput` = ?,`errorType` = ?,`isHidden` = ?,`conversationId` = ?,`display` = ? WHERE `name` = ? AND `conversationId` = ?";
      }

      @Override
      protected void i(m_2 statement, PreChatField2 entity) {
        statement.B(1, entity.getName());
        statement.W(2, entity.getOrder());
        statement.B(3, fieldTypeToDb(DorveNoFieldDaoImpl.this, entity.getType()));
        final int _tmp;
        _tmp = entity.getRequired() ? 1 : 0;
        statement.W(4, _tmp);
        statement.W(5, entity.getMaxLength());
        statement.B(6, entity.getUserInput());
        statement.B(7, errorTypeToDb(DorveNoFieldDaoImpl.this, entity.getErrorType()));
        final int _tmp_1;
        _tmp_1 = entity.isHidden() ? 1 : 0;
        statement.W(8, _tmp_1);
        statement.e0(9, s4.h_2.b(entity.getConversationId()));
        statement.B(10, entity.getDisplay().getDisplay());
        // Positions 11 and 12 feed the WHERE clause and must repeat positions 1 and 9.
        statement.B(11, entity.getName());
        statement.e0(12, s4.h_2.b(entity.getConversationId()));
      }
    };
    this.deleteByConversationStatement = new x_2(__db) {
      @Override
      public String e() {
        final String query = "DELETE FROM DatabaseDorveNoField WHERE conversationId = ?";
        return query;
      }
    };
  }

  /**
   * Stored text equals the enum constant name, so RequiresTermsAccepted becomes
   * "RequiresTermsAccepted". Renaming a constant changes new rows only. A null value throws
   * NullPointerException from the switch.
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
   * The same naming rule as errorTypeToString applies here: ChoiceList is stored as "ChoiceList",
   * and null throws NullPointerException.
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

  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<? extends PreChatField2> fields,
      nk.d_2<? super List<Long>> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // C() is reached only if the adapter call returns, while i() runs on every path.
        database.e();
        try {
          List<Long> _result = insertAdapter.k(fields);
          database.C();
          return _result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object countByConversation(final UUID conversationId, nk.d_2<? super Integer> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // _stmt is acquired before e(), so once binding succeeds the outer finally returns it to
        // deleteByConversationStatement on every path.
        m_2 _stmt = deleteByConversationStatement.b();
        _stmt.e0(1, s4.h_2.b(conversationId));
        try {
          database.e();
          try {
            Integer _result = _stmt.D();
            database.C();
            return _result;
          } finally {
            database.i();
          }
        } finally {
          deleteByConversationStatement.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertField(final PreChatField2 field, nk.d_2<? super Long> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.e();
        try {
          Long _result = insertAdapter.j(field);
          database.C();
          return _result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateField(final PreChatField2 field, nk.d_2<? super Integer> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.e();
        try {
          int _total = 0;
          _total += updateAdapter.j(field);
          database.C();
          return _total;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  private static String fieldTypeToDb(DorveNoFieldDaoImpl __converter, PreChatFieldType value) {
    return __converter.fieldTypeToString(value);
  }

  private static String errorTypeToDb(DorveNoFieldDaoImpl __converter, PreChatErrorType value) {
    return __converter.errorTypeToString(value);
  }
}
