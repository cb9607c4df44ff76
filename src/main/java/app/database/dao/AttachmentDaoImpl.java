package app.database.dao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import entity.DatabaseAttachment;
import nk.d_2;
import o4.i_2;
import o4.j_2;
import o4.r_2;
import u4.m_2;

/**
 * Stores "DatabaseAttachment" rows, running every write inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class AttachmentDaoImpl extends ConversationEntryCache {
  private final r_2 database;

  private final j_2<DatabaseAttachment> insertionAdapter;

  private final i_2<DatabaseAttachment> deletionAdapter;

  private final i_2<DatabaseAttachment> updateAdapter;

  public AttachmentDaoImpl(r_2 database) {
    this.database = database;
    this.insertionAdapter = new j_2<DatabaseAttachment>(database) {
      @Override
      protected String e() {
        // INSERT OR IGNORE skips a row that breaks a constraint instead of failing, so inserting
        // an existing attachment again keeps its stored name, mimeType and url.
        return "INSERT OR IGNORE INTO `DatabaseAttachment` (`id`,`name`,`mimeType`,`url`,`parentEntryId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void i(m_2 stmt, DatabaseAttachment value) {
        stmt.B(1, value.getId());
        stmt.B(2, value.getName());
        stmt.B(3, value.getMimeType());
        // url is the only field checked for null before binding. Every other field goes straight
        // to B.
        if (value.getUrl() == null) {
          stmt.z0(4);
        } else {
          stmt.B(4, value.getUrl());
        }
        stmt.B(5, value.getParentEntryId());
      }
    };
    this.deletionAdapter = new i_2<DatabaseAttachment>(database) {
      @Override
      protected String e() {
        // Rows are matched on the id and parentEntryId pair, so the same id under another parent
        // entry is a different row.
        return "DELETE FROM `DatabaseAttachment` WHERE `id` = ? AND `parentEntryId` = ?";
      }

      @Override
      protected void i(m_2 stmt, DatabaseAttachment value) {
        stmt.B(1, value.getId());
        stmt.B(2, value.getParentEntryId());
      }
    };
    this.updateAdapter = new i_2<DatabaseAttachment>(database) {
      @Override
      protected String e() {
        return "UPDATE OR ABORT `DatabaseAttachment` SET `id` = ?,`name` = ?,`mimeType` = ?,`url` = ?,`parentEntryId` = ? WHERE `id` = ? AND `parentEntryId` = ?";
      }

      @Override
      protected void i(m_2 stmt, DatabaseAttachment value) {
        stmt.B(1, value.getId());
        stmt.B(2, value.getName());
        stmt.B(3, value.getMimeType());
        if (value.getUrl() == null) {
          stmt.z0(4);
        } else {
          stmt.B(4, value.getUrl());
        }
        stmt.B(5, value.getParentEntryId());
        // Slots 6 and 7 repeat the key from the same object as slots 1 and 5, so an update never
        // moves a row to a new key. An object whose id was changed matches no row.
        stmt.B(6, value.getId());
        stmt.B(7, value.getParentEntryId());
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends DatabaseAttachment> attachments,
      d_2<? super List<Long>> continuation) {
    // The true flag runs the callable on Room's transaction dispatcher. The Object returned is
    // either the result or the coroutine suspension marker.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.e();
        try {
          List<Long> result = insertionAdapter.k(attachments);
          // C() runs only when k returns without throwing. i() is in the finally, so it runs on
          // every path and a failure still reaches the caller.
          database.C();
          return result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAndReturnId(final DatabaseAttachment attachment,
      d_2<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.e();
        try {
          long result = insertionAdapter.j(attachment);
          database.C();
          return result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseAttachment attachment,
      d_2<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        int count = 0;
        database.e();
        try {
          count += updateAdapter.j(attachment);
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
