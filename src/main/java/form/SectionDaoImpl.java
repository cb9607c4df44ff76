/*
 * Persists form sections as DatabaseSingleInputSection rows through Room. Insert passes id through
 * nullif, so a record with id 0 gets a fresh AUTOINCREMENT key. Its input rows need that returned
 * key as their parentSectionId, so they can only be written after the insert has returned.
 * needsUpdate matches rows by id. Each call runs in a write transaction and suspends until it
 * ends.
 */
package form;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import form.input.SectionRecord;

/**
 * Writes DatabaseSingleInputSection rows, the sections of a form. id is the AUTOINCREMENT key: a
 * row given 0 gets the next id, which insert returns and the section's input rows take as
 * parentSectionId.
 */
public final class SectionDaoImpl extends SectionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SectionRecord> __insertionAdapterOfDatabaseSingleInputSection;

  private final EntityDeletionOrUpdateAdapter<SectionRecord> __updateAdapterOfDatabaseSingleInputSection;

  public SectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseSingleInputSection = new EntityInsertionAdapter<SectionRecord>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) lets SQLite assign id when the row carries 0.
        return "INSERT OR IGNORE INTO `DatabaseSingleInputSection` (`parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SectionRecord value) {
        stmt.bindString(1, value.getParentEntryId());
        if (value.getNextSectionInputId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNextSectionInputId());
        }
        // submitForm is nullable: null stays NULL, true becomes 1 and false becomes 0, so all
        // three states survive a round trip.
        if (value.getSubmitForm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSubmitForm() ? 1 : 0);
        }
        // The stored text comes from the section type converter below, which never yields null.
        stmt.bindString(4, __SectionType_enumToString(value.getSectionType()));
        // Worked case: a new section with id 0 becomes NULL through nullif and gets, say, 12 if 11
        // is the highest id used. Insert returns 12, and the inputs of that section are then
        // written with parentSectionId 12.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__updateAdapterOfDatabaseSingleInputSection = new EntityDeletionOrUpdateAdapter<SectionRecord>(__db) {
      @Override
      protected String createQuery() {
        // id is rewritten with itself and matched in WHERE. A record still carrying 0 matches no
        // row stored by the insert adapter, because nullif never stores 0, so the update changes 0
        // rows.
        return "UPDATE OR ABORT `DatabaseSingleInputSection` SET `parentEntryId` = ?,`nextSectionInputId` = ?,`submitForm` = ?,`sectionType` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SectionRecord value) {
        stmt.bindString(1, value.getParentEntryId());
        if (value.getNextSectionInputId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNextSectionInputId());
        }
        if (value.getSubmitForm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSubmitForm() ? 1 : 0);
        }
        stmt.bindString(4, __SectionType_enumToString(value.getSectionType()));
        stmt.bindLong(5, value.getId());
        // The sixth parameter fills the WHERE key.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  /**
   * Only SingleInputSection has a stored name. Any other constant throws IllegalArgumentException
   * during bind, which rolls back the surrounding transaction.
   */
  private String __SectionType_enumToString(final InputSection.SectionType _value) {
    switch (_value) {
      case SingleInputSection: return "SingleInputSection";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final SectionRecord obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the assigned id, or -1 if a row with the given nonzero id already existed.
          final Long _result = __insertionAdapterOfDatabaseSingleInputSection.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final SectionRecord obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Yields 1 if a section with this id exists and 0 otherwise.
          _total += __updateAdapterOfDatabaseSingleInputSection.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends SectionRecord> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in the same order as the input, so a caller can pair each returned id
          // with its section by position, with -1 marking a skipped section.
          final List<Long> _result = __insertionAdapterOfDatabaseSingleInputSection.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
