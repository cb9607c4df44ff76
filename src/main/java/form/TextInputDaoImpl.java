/*
 * Saves the text-input rows of form sections through Room, one row per (id, parentSectionId) key.
 * Two statement adapters share one database handle: the insertion adapter serves insert and
 * insertAll, and the update adapter serves needsUpdate. Both bind the same twelve columns in the
 * same order, and each turns enum fields into their constant names through the private converters.
 * Each public method is a suspend call that CoroutinesRoom runs in its own transaction, and the
 * transaction commits only when the write returns without throwing.
 */
package form;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import form.input.InputRecords;

/**
 * Writes DatabaseTextInput rows, the text inputs of a form section.
 */
public final class TextInputDaoImpl extends TextInputDao {
  /**
   * Both adapters compile their statements against this handle, and every method opens and ends
   * its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Because the statement is INSERT OR IGNORE, a row whose key already exists is left as it was,
   * and the insert reports -1 instead of a rowid.
   */
  private final EntityInsertionAdapter<InputRecords.TextRecord> __insertionAdapterOfDatabaseTextInput;

  /**
   * Updates by key: the WHERE values come from the same record, so the key columns are rewritten
   * with the values they already hold.
   */
  private final EntityDeletionOrUpdateAdapter<InputRecords.TextRecord> __updateAdapterOfDatabaseTextInput;

  public TextInputDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseTextInput = new EntityInsertionAdapter<InputRecords.TextRecord>(__db) {
      @Override
      protected String createQuery() {
        // The twelve placeholders follow this column list in order, so adding or moving a column
        // means renumbering every bind call below.
        return "INSERT OR IGNORE INTO `DatabaseTextInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InputRecords.TextRecord value) {
        // TextRecord declares parentSectionId, id, label and inputType as non-null, so these are
        // bound without null checks; every other field becomes NULL when absent.
        stmt.bindLong(1, value.getParentSectionId());
        stmt.bindString(2, value.getId());
        stmt.bindString(3, value.getLabel());
        if (value.getHintText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHintText());
        }
        // A nullable Boolean keeps three states: null stays NULL, true binds 1 and false binds 0.
        if (value.getRequired() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRequired() ? 1 : 0);
        }
        if (value.getTextInputType() == null) {
          stmt.bindNull(6);
        } else {
          // Enums are stored by constant name; for example, Multiline binds the text "Multiline",
          // not its ordinal.
          stmt.bindString(6, __TextInputType_enumToString(value.getTextInputType()));
        }
        if (value.getPlaceholder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlaceholder());
        }
        if (value.getPrefixText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrefixText());
        }
        if (value.getMaximumCharacterCount() == null) {
          stmt.bindNull(9);
        } else {
          // The Int limit is widened to long, so a limit of 200 binds 200, and null stays NULL
          // rather than 0.
          stmt.bindLong(9, value.getMaximumCharacterCount());
        }
        if (value.getTextContentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, __TextContentType_enumToString(value.getTextContentType()));
        }
        if (value.getKeyboardType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, __TextKeyboardType_enumToString(value.getKeyboardType()));
        }
        // inputType is always bound; a constant the converter has no case for throws here, before
        // the statement runs.
        stmt.bindString(12, __InputType_enumToString(value.getInputType()));
      }
    };
    this.__updateAdapterOfDatabaseTextInput = new EntityDeletionOrUpdateAdapter<InputRecords.TextRecord>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint failure stops the statement and throws, so the surrounding
        // transaction ends without committing.
        return "UPDATE OR ABORT `DatabaseTextInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`textInputType` = ?,`placeholder` = ?,`prefixText` = ?,`maximumCharacterCount` = ?,`textContentType` = ?,`keyboardType` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InputRecords.TextRecord value) {
        stmt.bindLong(1, value.getParentSectionId());
        stmt.bindString(2, value.getId());
        stmt.bindString(3, value.getLabel());
        if (value.getHintText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHintText());
        }
        if (value.getRequired() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRequired() ? 1 : 0);
        }
        if (value.getTextInputType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, __TextInputType_enumToString(value.getTextInputType()));
        }
        if (value.getPlaceholder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlaceholder());
        }
        if (value.getPrefixText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrefixText());
        }
        if (value.getMaximumCharacterCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMaximumCharacterCount());
        }
        if (value.getTextContentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, __TextContentType_enumToString(value.getTextContentType()));
        }
        if (value.getKeyboardType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, __TextKeyboardType_enumToString(value.getKeyboardType()));
        }
        stmt.bindString(12, __InputType_enumToString(value.getInputType()));
        // Placeholders 13 and 14 fill the WHERE clause from the record's own key, so a record
        // whose key has no row changes nothing.
        stmt.bindString(13, value.getId());
        stmt.bindLong(14, value.getParentSectionId());
      }
    };
  }

  /**
   * Each converter returns a string equal to the constant's name, and its default branch throws
   * IllegalArgumentException. A constant added to one of these enums without a case therefore
   * makes every write that carries it fail and roll back. Null never reaches a converter, because
   * every nullable field is checked before the call.
   */
  private String __TextInputType_enumToString(final Input.TextInput.TextInputType _value) {
    switch (_value) {
      case Singleline: return "Singleline";
      case Multiline: return "Multiline";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The same rule applies to content types; for example, PostalCode is stored as "PostalCode".
   */
  private String __TextContentType_enumToString(final Input.TextInput.TextContentType _value) {
    switch (_value) {
      case Name: return "Name";
      case NamePrefix: return "NamePrefix";
      case GivenName: return "GivenName";
      case MiddleName: return "MiddleName";
      case FamilyName: return "FamilyName";
      case NameSuffix: return "NameSuffix";
      case Nickname: return "Nickname";
      case JobTitle: return "JobTitle";
      case OrganizationName: return "OrganizationName";
      case Location: return "Location";
      case FullStreetAddress: return "FullStreetAddress";
      case StreetAddressLine1: return "StreetAddressLine1";
      case StreetAddressLine2: return "StreetAddressLine2";
      case AddressCity: return "AddressCity";
      case AddressState: return "AddressState";
      case AddressCityAndState: return "AddressCityAndState";
      case Sublocality: return "Sublocality";
      case CountryName: return "CountryName";
      case PostalCode: return "PostalCode";
      case TelephoneNumber: return "TelephoneNumber";
      case EmailAddress: return "EmailAddress";
      case URL: return "URL";
      case CreditCardNumber: return "CreditCardNumber";
      case Username: return "Username";
      case Password: return "Password";
      case NewPassword: return "NewPassword";
      case OneTimeCode: return "OneTimeCode";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private String __TextKeyboardType_enumToString(final Input.TextInput.TextKeyboardType _value) {
    switch (_value) {
      case Default: return "Default";
      case AsciiCapable: return "AsciiCapable";
      case NumbersAndPunctuation: return "NumbersAndPunctuation";
      case URL: return "URL";
      case NumberPad: return "NumberPad";
      case PhonePad: return "PhonePad";
      case NamePhonePad: return "NamePhonePad";
      case EmailAddress: return "EmailAddress";
      case DecimalPad: return "DecimalPad";
      case Twitter: return "Twitter";
      case WebSearch: return "WebSearch";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Whichever of the four constants the record holds is stored as given; nothing here checks that
   * it is TextInput.
   */
  private String __InputType_enumToString(final Input.InputType _value) {
    switch (_value) {
      case TextInput: return "TextInput";
      case SelectInput: return "SelectInput";
      case DatePickerInput: return "DatePickerInput";
      case OptionPickerInput: return "OptionPickerInput";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The list is empty because the private converters above handle every enum column, so Room needs
   * no TypeConverter classes for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final InputRecords.TextRecord obj, final Continuation<? super Long> $completion) {
    // Passing true makes CoroutinesRoom run the callable on the database's transaction executor
    // and resume the suspended caller with its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction sits in finally: if the insert throws, setTransactionSuccessful is
        // skipped and ending the transaction rolls it back.
        __db.beginTransaction();
        try {
          // Returns the new row's SQLite rowid, or -1 when a row with the same key already
          // existed.
          final Long _result = __insertionAdapterOfDatabaseTextInput.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final InputRecords.TextRecord obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handle returns the number of rows changed: 1 when a row with this key exists, 0 when
        // none does.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseTextInput.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends InputRecords.TextRecord> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per element, in list order, with -1 for each ignored element; an input
          // of [new, existing] gives [rowid, -1]. All rows share one transaction, so an element
          // that throws rolls back the whole batch. An empty list gives an empty list.
          final List<Long> _result = __insertionAdapterOfDatabaseTextInput.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
