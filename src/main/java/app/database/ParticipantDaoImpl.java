package app.database;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import entity.Participant2;

import o4.i_2;
import o4.j_2;
import o4.r_2;

import u4.m_2;

/**
 * Data access for DatabaseParticipant. subject identifies a row for both delete and update.
 */
public final class ParticipantDaoImpl extends ProfileDao {
  private final r_2 database;

  private final j_2<Participant2> insertAdapter;

  private final i_2<Participant2> deleteAdapter;

  private final i_2<Participant2> updateAdapter;

  public ParticipantDaoImpl(r_2 __db) {
    this.database = __db;
    this.insertAdapter = new j_2<Participant2>(__db) {
      @Override
      protected String e() {
        // INSERT OR IGNORE leaves an existing conflicting row in place and skips the new one
        // without error.
        return "INSERT OR IGNORE INTO `DatabaseParticipant` (`subject`,`isLocal`,`app`,`role`,`context`,`displayName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void i(m_2 statement, Participant2 entity) {
        statement.B(1, entity.getSubject());
        final int _tmp;
        _tmp = entity.isLocal() ? 1 : 0;
        statement.W(2, _tmp);
        if (entity.getApp() == null) {
          statement.z0(3);
        } else {
          statement.B(3, entity.getApp());
        }
        if (entity.getRole() == null) {
          statement.z0(4);
        } else {
          statement.B(4, entity.getRole());
        }
        if (entity.getContext() == null) {
          statement.z0(5);
        } else {
          statement.B(5, entity.getContext());
        }
        statement.B(6, entity.getDisplayName());
      }
    };
    this.deleteAdapter = new i_2<Participant2>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `DatabaseParticipant` WHERE `subject` = ?";
      }

      @Override
      protected void i(m_2 statement, Participant2 entity) {
        statement.B(1, entity.getSubject());
      }
    };
    this.updateAdapter = new i_2<Participant2>(__db) {
      @Override
      protected String e() {
        // UPDATE OR ABORT fails the statement on a constraint conflict. subject is both set and
        // matched, so position 7 must carry the same subject as position 1.
        return "UPDATE OR ABORT `DatabaseParticipant` SET `subject` = ?,`isLocal` = ?,`app` = ?,`role` = ?,`context` = ?,`displayName` = ? WHERE `subject` = ?";
      }

      @Override
      protected void i(m_2 statement, Participant2 entity) {
        statement.B(1, entity.getSubject());
        final int _tmp;
        _tmp = entity.isLocal() ? 1 : 0;
        statement.W(2, _tmp);
        if (entity.getApp() == null) {
          statement.z0(3);
        } else {
          statement.B(3, entity.getApp());
        }
        if (entity.getRole() == null) {
          statement.z0(4);
        } else {
          statement.B(4, entity.getRole());
        }
        if (entity.getContext() == null) {
          statement.z0(5);
        } else {
          statement.B(5, entity.getContext());
        }
        statement.B(6, entity.getDisplayName());
        statement.B(7, entity.getSubject());
      }
    };
  }

  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<? extends Participant2> participants,
      nk.d_2<? super List<Long>> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // C() is reached only if the adapter call returns, while i() runs on every path, so new
        // writes belong between e() and C().
        database.e();
        try {
          List<Long> _result = insertAdapter.k(participants);
          database.C();
          return _result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertParticipant(final Participant2 participant, nk.d_2<? super Long> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.e();
        try {
          Long _result = insertAdapter.j(participant);
          database.C();
          return _result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateParticipant(final Participant2 participant,
      nk.d_2<? super Integer> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // The same ordering applies as in insertAll: i() runs even when the update throws.
        database.e();
        try {
          int _total = 0;
          _total += updateAdapter.j(participant);
          database.C();
          return _total;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }
}
