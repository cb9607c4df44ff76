package app.database.dao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import entity.DatabaseItemWithInteractions;
import nk.d_2;
import o4.i_2;
import o4.j_2;
import o4.r_2;
import u4.m_2;

/**
 * Stores "DatabaseItemWithInteractions" rows, running every write inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class ItemWithInteractionsDaoImpl extends AcknowledgementQueue {
  private final r_2 database;

  private final j_2<DatabaseItemWithInteractions> insertionAdapter;

  private final i_2<DatabaseItemWithInteractions> deletionAdapter;

  private final i_2<DatabaseItemWithInteractions> updateAdapter;

  public ItemWithInteractionsDaoImpl(r_2 database) {
    this.database = database;
    this.insertionAdapter = new j_2<DatabaseItemWithInteractions>(database) {
      @Override
      protected String e() {
        // nullif(?, 0) stores an itemId of 0 as NULL. Binding 0 writes NULL and binding 42 writes
        // 42. Conflicting rows are skipped by INSERT OR IGNORE.
        return "INSERT OR IGNORE INTO `DatabaseItemWithInteractions` (`parentEntryId`,`title`,`subTitle`,`imageId`,`itemId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void i(m_2 stmt, DatabaseItemWithInteractions value) {
        stmt.B(1, value.getParentEntryId());
        stmt.B(2, value.getTitle());
        // subTitle is the only field checked for null before binding.
        if (value.getSubTitle() == null) {
          stmt.z0(3);
        } else {
          stmt.B(3, value.getSubTitle());
        }
        stmt.B(4, value.getImageId());
        stmt.W(5, value.getItemId());
      }
    };
    this.deletionAdapter = new i_2<DatabaseItemWithInteractions>(database) {
      @Override
      protected String e() {
        // Rows are matched on itemId alone. parentEntryId plays no part in finding the row.
        return "DELETE FROM `DatabaseItemWithInteractions` WHERE `itemId` = ?";
      }

      @Override
      protected void i(m_2 stmt, DatabaseItemWithInteractions value) {
        stmt.W(1, value.getItemId());
      }
    };
    this.updateAdapter = new i_2<DatabaseItemWithInteractions>(database) {
      @Override
      protected String e() {
        return "UPDATE OR ABORT `DatabaseItemWithInteractions` SET `parentEntryId` = ?,`title` = ?,`subTitle` = ?,`imageId` = ?,`itemId` = ? WHERE `itemId` = ?";
      }

      @Override
      protected void i(m_2 stmt, DatabaseItemWithInteractions value) {
        stmt.B(1, value.getParentEntryId());
        stmt.B(2, value.getTitle());
        if (value.getSubTitle() == null) {
          stmt.z0(3);
        } else {
          stmt.B(3, value.getSubTitle());
        }
        stmt.B(4, value.getImageId());
        stmt.W(5, value.getItemId());
        // Slot 6 repeats itemId for the WHERE, so the key cannot change. The update has no nullif,
        // so an item with itemId 0 looks for 0 and does not match a row stored as NULL.
        stmt.W(6, value.getItemId());
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends DatabaseItemWithInteractions> items,
      d_2<? super List<Long>> continuation) {
    // The true flag runs the callable on Room's transaction dispatcher. The Object result is
    // either the value or the suspension marker.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.e();
        try {
          List<Long> result = insertionAdapter.k(items);
          // C() follows k only on success. i() in the finally runs whether or not k throws.
          database.C();
          return result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAndReturnId(final DatabaseItemWithInteractions item,
      d_2<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.e();
        try {
          long result = insertionAdapter.j(item);
          database.C();
          return result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseItemWithInteractions item,
      d_2<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        int count = 0;
        database.e();
        try {
          count += updateAdapter.j(item);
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
