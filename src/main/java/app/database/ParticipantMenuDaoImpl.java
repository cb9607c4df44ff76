package app.database;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import messaging.entry.EntryReference;

import o4.i_2;
import o4.j_2;
import o4.r_2;

import u4.m_2;

/**
 * Data access for DatabaseParticipantMenu, whose only column is entryId. Delete and update match
 * on it.
 */
public final class ParticipantMenuDaoImpl extends EntryUpsertDao {
  private final r_2 database;

  private final j_2<EntryReference> insertAdapter;

  private final j_2<EntryReference> replaceAdapter;

  private final i_2<EntryReference> deleteAdapter;

  private final i_2<EntryReference> updateAdapter;

  public ParticipantMenuDaoImpl(r_2 __db) {
    this.database = __db;
    this.insertAdapter = new j_2<EntryReference>(__db) {
      @Override
      protected String e() {
        return "INSERT OR IGNORE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)";
      }

      @Override
      protected void i(m_2 statement, EntryReference entity) {
        statement.B(1, entity.getEntryId());
      }
    };
    this.replaceAdapter = new j_2<EntryReference>(__db) {
      @Override
      protected String e() {
        // INSERT OR REPLACE means that on a key conflict SQLite deletes the old row and inserts
        // this one, unlike the IGNORE form used by insertAdapter.
        return "INSERT OR REPLACE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)";
      }

      @Override
      protected void i(m_2 statement, EntryReference entity) {
        statement.B(1, entity.getEntryId());
      }
    };
    this.deleteAdapter = new i_2<EntryReference>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `DatabaseParticipantMenu` WHERE `entryId` = ?";
      }

      @Override
      protected void i(m_2 statement, EntryReference entity) {
        statement.B(1, entity.getEntryId());
      }
    };
    this.updateAdapter = new i_2<EntryReference>(__db) {
      @Override
      protected String e() {
        // entryId is set to the value it is matched by, so an update leaves the row's key
        // unchanged.
        return "UPDATE OR ABORT `DatabaseParticipantMenu` SET `entryId` = ? WHERE `entryId` = ?";
      }

      @Override
      protected void i(m_2 statement, EntryReference entity) {
        statement.B(1, entity.getEntryId());
        statement.B(2, entity.getEntryId());
      }
    };
  }

  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  @Override
  public Object upsertEntry(final EntryReference entry, nk.d_2<? super Long> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.e();
        try {
          Long _result = replaceAdapter.j(entry);
          database.C();
          return _result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }
}
