package app.database.dao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import entity.DatabaseRichLink;
import nk.d_2;
import o4.i_2;
import o4.j_2;
import o4.r_2;
import u4.m_2;

/**
 * Stores "DatabaseRichLink" rows, running every write inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class RichLinkDaoImpl extends ConversationMetadataCache {
  private final r_2 database;

  private final j_2<DatabaseRichLink> insertionAdapter;

  private final i_2<DatabaseRichLink> deletionAdapter;

  private final i_2<DatabaseRichLink> updateAdapter;

  public RichLinkDaoImpl(r_2 database) {
    this.database = database;
    this.insertionAdapter = new j_2<DatabaseRichLink>(database) {
      @Override
      protected String e() {
        // The eight values bind by index in column order. Moving a column means renumbering every
        // B call. A conflicting row is skipped by INSERT OR IGNORE.
        return "INSERT OR IGNORE INTO `DatabaseRichLink` (`imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(m_2 stmt, DatabaseRichLink value) {
        stmt.B(1, value.getImageId());
        stmt.B(2, value.getTitle());
        stmt.B(3, value.getUrl());
        stmt.B(4, value.getAssetUrl());
        stmt.B(5, value.getMimeType());
        // description is the only field checked for null before binding.
        if (value.getDescription() == null) {
          stmt.z0(6);
        } else {
          stmt.B(6, value.getDescription());
        }
        stmt.B(7, value.getName());
        stmt.B(8, value.getParentEntryId());
      }
    };
    this.deletionAdapter = new i_2<DatabaseRichLink>(database) {
      @Override
      protected String e() {
        // Rich links are matched on imageId alone. parentEntryId is not part of the key here,
        // unlike attachments.
        return "DELETE FROM `DatabaseRichLink` WHERE `imageId` = ?";
      }

      @Override
      protected void i(m_2 stmt, DatabaseRichLink value) {
        stmt.B(1, value.getImageId());
      }
    };
    this.updateAdapter = new i_2<DatabaseRichLink>(database) {
      @Override
      protected String e() {
        // UPDATE OR ABORT ends the statement with an error on a constraint violation instead of
        // skipping the row.
        return "UPDATE OR ABORT `DatabaseRichLink` SET `imageId` = ?,`title` = ?,`url` = ?,`assetUrl` = ?,`mimeType` = ?,`description` = ?,`name` = ?,`parentEntryId` = ? WHERE `imageId` = ?";
      }

      @Override
      protected void i(m_2 stmt, DatabaseRichLink value) {
        stmt.B(1, value.getImageId());
        stmt.B(2, value.getTitle());
        stmt.B(3, value.getUrl());
        stmt.B(4, value.getAssetUrl());
        stmt.B(5, value.getMimeType());
        if (value.getDescription() == null) {
          stmt.z0(6);
        } else {
          stmt.B(6, value.getDescription());
        }
        stmt.B(7, value.getName());
        stmt.B(8, value.getParentEntryId());
        // Slot 9 repeats imageId from slot 1, so an update keeps the row's key.
        stmt.B(9, value.getImageId());
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends DatabaseRichLink> richLinks,
      d_2<? super List<Long>> continuation) {
    // The true flag runs the callable on Room's transaction dispatcher. The Object returned
    // follows the suspend convention.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.e();
        try {
          List<Long> result = insertionAdapter.k(richLinks);
          // C() is reached only if k returns normally. i() in the finally runs whether or not it
          // throws.
          database.C();
          return result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAndReturnId(final DatabaseRichLink richLink,
      d_2<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.e();
        try {
          long result = insertionAdapter.j(richLink);
          database.C();
          return result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseRichLink richLink,
      d_2<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        int count = 0;
        database.e();
        try {
          count += updateAdapter.j(richLink);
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
