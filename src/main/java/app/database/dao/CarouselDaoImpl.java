package app.database.dao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import entity.DatabaseCarousel;
import nk.d_2;
import o4.i_2;
import o4.j_2;
import o4.r_2;
import u4.m_2;

/**
 * Stores "DatabaseCarousel" rows, running every write inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class CarouselDaoImpl extends ConversationTranscriptCache {
  private final r_2 database;

  private final j_2<DatabaseCarousel> insertionAdapter;

  private final i_2<DatabaseCarousel> deletionAdapter;

  private final i_2<DatabaseCarousel> updateAdapter;

  public CarouselDaoImpl(r_2 database) {
    this.database = database;
    this.insertionAdapter = new j_2<DatabaseCarousel>(database) {
      @Override
      protected String e() {
        // parentEntryId is the only column. A row that breaks a constraint is skipped without an
        // error rather than replacing the stored one.
        return "INSERT OR IGNORE INTO `DatabaseCarousel` (`parentEntryId`) VALUES (?)";
      }

      @Override
      protected void i(m_2 stmt, DatabaseCarousel value) {
        stmt.B(1, value.getParentEntryId());
      }
    };
    this.deletionAdapter = new i_2<DatabaseCarousel>(database) {
      @Override
      protected String e() {
        // Deletion and update both match on parentEntryId alone.
        return "DELETE FROM `DatabaseCarousel` WHERE `parentEntryId` = ?";
      }

      @Override
      protected void i(m_2 stmt, DatabaseCarousel value) {
        stmt.B(1, value.getParentEntryId());
      }
    };
    this.updateAdapter = new i_2<DatabaseCarousel>(database) {
      @Override
      protected String e() {
        return "UPDATE OR ABORT `DatabaseCarousel` SET `parentEntryId` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void i(m_2 stmt, DatabaseCarousel value) {
        stmt.B(1, value.getParentEntryId());
        // Both slots take the same parentEntryId, so the SET writes back the value the WHERE
        // matched and the row keeps its key.
        stmt.B(2, value.getParentEntryId());
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends DatabaseCarousel> carousels,
      d_2<? super List<Long>> continuation) {
    // The true flag runs the callable on Room's transaction dispatcher, and the Object returned
    // follows the suspend convention.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.e();
        try {
          List<Long> result = insertionAdapter.k(carousels);
          // C() is reached only if j returns normally, while i() in the finally runs either way.
          database.C();
          return result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAndReturnId(final DatabaseCarousel carousel,
      d_2<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.e();
        try {
          long result = insertionAdapter.j(carousel);
          database.C();
          return result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseCarousel carousel,
      d_2<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        int count = 0;
        database.e();
        try {
          count += updateAdapter.j(carousel);
          database.C();
          return count;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
