package app.database;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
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
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType;

import conversation.converters.PreChatErrorTypeConverter;

import update.InboundHighWatermarkUpdate;
import update.OutboundHighWatermarkUpdate;
import update.PreChatSubmissionUpdate;
import update.StaticValuesUpdate;
import update.TermsAndConditionsUpdate;

import conversation.DatabaseConversation;
import conversation.TermsAndConditionsDto;

import attachment.DatabaseAttachment;

import participant.SubjectEntry;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;

/**
 * Room DAO for the DatabaseConversation table. Every statement matches rows by `identifier`, bound
 * as the byte form from UUIDUtil, so a UUID only matches a row written through the same
 * conversion.
 */
public final class ConversationDaoImpl extends ConversationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseConversation> __insertionAdapterOfDatabaseConversation;

  private final EntityDeletionOrUpdateAdapter<DatabaseConversation> __deletionAdapterOfDatabaseConversation;

  private final EntityDeletionOrUpdateAdapter<DatabaseConversation> __updateAdapterOfDatabaseConversation;

  private final EntityDeletionOrUpdateAdapter<InboundHighWatermarkUpdate> __updateAdapterOfInboundHighWatermarkUpdate;

  private final EntityDeletionOrUpdateAdapter<OutboundHighWatermarkUpdate> __updateAdapterOfOutboundHighWatermarkUpdate;

  private final EntityDeletionOrUpdateAdapter<StaticValuesUpdate> __updateAdapterOfStaticValuesUpdate;

  private final EntityDeletionOrUpdateAdapter<PreChatSubmissionUpdate> __updateAdapterOfDorveNoSubmissionUpdate;

  private final EntityDeletionOrUpdateAdapter<TermsAndConditionsUpdate> __updateAdapterOfTermsAndConditionsUpdate;

  private final SharedSQLiteStatement __preparedStmtOfClearConversationsStatement;

  private final SharedSQLiteStatement __preparedStmtOfClearAllStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOptionsStatement;

  /**
   * Each adapter and SharedSQLiteStatement holds one reusable compiled statement for this
   * database, so all of them are built here once per DAO.
   */
  public ConversationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseConversation = new EntityInsertionAdapter<DatabaseConversation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE means inserting a conversation whose identifier already exists leaves the
        // stored row untouched and raises no error. To change an existing row, use the update
        // adapters instead.
        return "INSERT OR IGNORE INTO `DatabaseConversation` (`identifier`,`developerName`,`createdAt`,`inboundHighWatermarkEntryId`,`outboundHighWatermarkEntryId`,`lastActivityTimestamp`,`dorveNoSubmissionTimestamp`,`isTermsAndConditionsEnabled`,`isTermsAndConditionsRequired`,`label`,`isChecked`,`errorType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          DatabaseConversation entity) {
        // Bind indexes follow the column list in createQuery. Reordering either one without the
        // other puts values in the wrong columns.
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
        // The terms-and-conditions object is stored flattened into columns 8 to 12. When it is
        // null, all five columns are NULL, which is how a missing object is told apart from one
        // whose flags are false.
        final TermsAndConditionsDto _tmpTermsAndConditions = entity.getTermsAndConditions();
        if (_tmpTermsAndConditions != null) {
          final int _tmp;
          _tmp = (_tmpTermsAndConditions.getEnabled()) ? 1 : 0;
          statement.bindLong(8, _tmp);
          final Integer _tmp_1;
          // Required is three-valued. null stays NULL, and true or false become 1 or 0. Enabled
          // and checked are never NULL here because they are bound as 0 or 1 whenever the object
          // exists.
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
          // The error type is written as the converter's name string. Whatever it writes must be a
          // string the read side can parse back, or loading the row fails.
          statement.bindString(12, PreChatErrorTypeConverter.instance.toName(_tmpTermsAndConditions.getErrorType()));
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
      }
    };
    this.__deletionAdapterOfDatabaseConversation = new EntityDeletionOrUpdateAdapter<DatabaseConversation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DatabaseConversation` WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          DatabaseConversation entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    this.__updateAdapterOfDatabaseConversation = new EntityDeletionOrUpdateAdapter<DatabaseConversation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation abort this statement, while the transaction itself
        // is not rolled back. If no row has the identifier, zero rows change and no error is
        // raised.
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`developerName` = ?,`createdAt` = ?,`inboundHighWatermarkEntryId` = ?,`outboundHighWatermarkEntryId` = ?,`lastActivityTimestamp` = ?,`dorveNoSubmissionTimestamp` = ?,`isTermsAndConditionsEnabled` = ?,`isTermsAndConditionsRequired` = ?,`label` = ?,`isChecked` = ?,`errorType` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          DatabaseConversation entity) {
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
        // Parameter 13 is the WHERE key. Identifier is bound twice because it is both rewritten in
        // SET and used to find the row. SET writes the same value back, so the key never changes.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    this.__updateAdapterOfInboundHighWatermarkUpdate = new EntityDeletionOrUpdateAdapter<InboundHighWatermarkUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Partial update. Only the listed columns are written, and every other column of the row
        // keeps its stored value.
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`inboundHighWatermarkEntryId` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          InboundHighWatermarkUpdate entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        statement.bindString(2, entity.getInboundHighWatermarkEntryId());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    this.__updateAdapterOfOutboundHighWatermarkUpdate = new EntityDeletionOrUpdateAdapter<OutboundHighWatermarkUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`outboundHighWatermarkEntryId` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          OutboundHighWatermarkUpdate entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        statement.bindString(2, entity.getOutboundHighWatermarkEntryId());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    this.__updateAdapterOfStaticValuesUpdate = new EntityDeletionOrUpdateAdapter<StaticValuesUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Updates only developerName and createdAt. The watermarks, timestamps and terms columns
        // are left as stored.
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`developerName` = ?,`createdAt` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          StaticValuesUpdate entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        statement.bindString(2, entity.getDeveloperName());
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    this.__updateAdapterOfDorveNoSubmissionUpdate = new EntityDeletionOrUpdateAdapter<PreChatSubmissionUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`dorveNoSubmissionTimestamp` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          PreChatSubmissionUpdate entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        statement.bindLong(2, entity.getDorveNoSubmissionTimestamp());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
    this.__updateAdapterOfTermsAndConditionsUpdate = new EntityDeletionOrUpdateAdapter<TermsAndConditionsUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites all five terms columns together. This cannot set them back to the all-NULL "no
        // terms" state, because enabled and checked are always bound as 0 or 1.
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`isTermsAndConditionsEnabled` = ?,`isTermsAndConditionsRequired` = ?,`label` = ?,`isChecked` = ?,`errorType` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          TermsAndConditionsUpdate entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        final int _tmp;
        _tmp = (entity.getEnabled()) ? 1 : 0;
        statement.bindLong(2, _tmp);
        final Integer _tmp_1;
        if (entity.getRequired() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = ((entity.getRequired())?1:0);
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
        statement.bindBlob(7, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
      }
    };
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
        // Deletes every conversation stored under the given developer name, not just one row.
        final String _query = "DELETE FROM DatabaseConversation WHERE developerName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOptionsStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Moves lastActivityTimestamp forward only. Parameters are the new timestamp, the
        // identifier, then the same timestamp again for the comparison. Example: stored 1000, bind
        // 900, and the row is unchanged. Bind 1200 and it becomes 1200. An equal value also leaves
        // it unchanged.
        final String _query = "\n"
                + "        UPDATE DatabaseConversation SET lastActivityTimestamp = ? \n"
                + "        WHERE identifier = ? AND lastActivityTimestamp < ?\n"
                + "    ";
        return _query;
      }
    };
  }

  /**
   * Inverse of parseDorveNoErrorType. A new enum constant needs a case in both methods, or this
   * throws IllegalArgumentException. A null argument throws NullPointerException from the switch
   * before any case runs.
   */
  private String dorveNoErrorTypeToString(final PreChatErrorType _value) {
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
   * Matching is exact and case-sensitive. Any other string, including an empty one, throws
   * IllegalArgumentException. A null string throws NullPointerException from the switch.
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
   * Only one section type exists, so every other stored string fails to load.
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
   * The string "URL" and "EmailAddress" are also accepted by parseTextKeyboardType. The parser
   * decides which enum the string becomes, so the same text is valid for both columns.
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
   * Fills each list in _map with the DatabaseActiveParticipant rows whose conversationId equals
   * that key. Lists are appended to and never cleared, so calling this twice with the same map
   * duplicates entries.
   */
  private void __fetchRelationshipDatabaseConversationAscnetworkDataDomainDataConversationDao(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<SubjectEntry>> _map) {
    // Returning early on an empty map avoids building an "IN ()" query with no placeholders.
    Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks within the bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The flag is true here because each key maps to a list. The attachment fetch passes false
      // because each key maps to a single value.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipDatabaseConversationAscnetworkDataDomainDataConversationDao(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `conversationId`,`subject`,`entryId` FROM `DatabaseActiveParticipant` WHERE `conversationId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // The whole backing array is bound, so each key buffer must wrap exactly the 16 UUID bytes
      // with no offset or extra capacity.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursorIndices = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursorIndices, "conversationId");
      // If the key column is absent from the result, nothing is filled and the lists stay as they
      // were.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the SELECT column order. Column 0 is conversationId, 1 is subject
      // and 2 is entryId. Changing the SELECT requires changing these.
      final int _cursorIndex = 0;
      final int _cursorIndex_1 = 1;
      final int _cursorIndex_2 = 2;
      while (_cursorIndices.moveToNext()) {
        // The blob is wrapped in a ByteBuffer because ByteBuffer equality compares contents, so it
        // finds the map's key. A raw byte[] would only match by identity.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursorIndices.getBlob(_itemKeyIndex));
        // Rows for keys not in the map are skipped. That cannot normally happen with an IN filter,
        // but the check keeps the lookup from adding keys.
        final ArrayList<SubjectEntry> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UUID _tmpParticipantIdentifier;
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
   * Sets each entry's value in _map to the attachment whose parentEntryId equals the key. Keys
   * with no matching row keep their current value.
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
        // Only keys already present are written, so the map never gains keys from the query
        // result.
        if (_map.containsKey(_tmpKey)) {
          final String _tmpIdentifier;
          _tmpIdentifier = _cursorIndices.getString(_cursorIndex);
          final String _tmpName;
          _tmpName = _cursorIndices.getString(_cursorIndex_1);
          final String _tmpMimeType;
          _tmpMimeType = _cursorIndices.getString(_cursorIndex_2);
          final String _tmpUrl;
          // url is the only column read with a NULL check. The others are read directly as
          // strings.
          if (_cursorIndices.isNull(_cursorIndex_3)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursorIndices.getString(_cursorIndex_3);
          }
          final String _tmpEntryId;
          _tmpEntryId = _cursorIndices.getString(_cursorIndex_4);
          // put replaces the value, so if several attachments share one parentEntryId, the last
          // row the cursor returns is the one kept.
          _map.put(_tmpKey, new DatabaseAttachment(_tmpIdentifier, _tmpName, _tmpMimeType, _tmpUrl, _tmpEntryId));
        }
      }
    } finally {
      _cursorIndices.close();
    }
  }
}
