package app.database.dao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import conversation.converters.FormatTypeConverter;
import entity.DatabaseOptionItem;
import nk.d_2;
import o4.i_2;
import o4.j_2;
import o4.r_2;
import u4.m_2;

/**
 * Stores "DatabaseOptionItem" rows, running every write inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class OptionItemDaoImpl extends ConversationQueryCache {
  private final r_2 database;

  private final j_2<DatabaseOptionItem> insertionAdapter;

  private final i_2<DatabaseOptionItem> deletionAdapter;

  private final i_2<DatabaseOptionItem> updateAdapter;

  public OptionItemDaoImpl(r_2 database) {
    this.database = database;
    this.insertionAdapter = new j_2<DatabaseOptionItem>(database) {
      @Override
      protected String e() {
        // INSERT OR IGNORE skips an option that conflicts with an existing row, leaving the stored
        // title, type and value in place.
        return "INSERT OR IGNORE INTO `DatabaseOptionItem` (`optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void i(m_2 stmt, DatabaseOptionItem value) {
        stmt.B(1, value.getOptionId());
        // title and optionValue are the only fields checked for null before binding.
        if (value.getTitle() == null) {
          stmt.z0(2);
        } else {
          stmt.B(2, value.getTitle());
        }
        final FormatTypeConverter formatTypeConverter = FormatTypeConverter.instance;
        // type is stored as the string from formatTypeName. Changing what that method returns
        // changes new writes but not rows already stored, so WHERE clauses on type would then see
        // both forms.
        stmt.B(3, FormatTypeConverter.formatTypeName(value.getType()));
        stmt.W(4, value.getSortId());
        if (value.getOptionValue() == null) {
          stmt.z0(5);
        } else {
          stmt.B(5, value.getOptionValue());
        }
        stmt.B(6, value.getParentId());
      }
    };
    this.deletionAdapter = new i_2<DatabaseOptionItem>(database) {
      @Override
      protected String e() {
        // Options are matched on the optionId and parentId pair, so the same optionId may appear
        // under several parents.
        return "DELETE FROM `DatabaseOptionItem` WHERE `optionId` = ? AND `parentId` = ?";
      }

      @Override
      protected void i(m_2 stmt, DatabaseOptionItem value) {
        stmt.B(1, value.getOptionId());
        stmt.B(2, value.getParentId());
      }
    };
    this.updateAdapter = new i_2<DatabaseOptionItem>(database) {
      @Override
      protected String e() {
        return "UPDATE OR ABORT `DatabaseOptionItem` SET `optionId` = ?,`title` = ?,`type` = ?,`sortId` = ?,`optionValue` = ?,`parentId` = ? WHERE `optionId` = ? AND `parentId` = ?";
      }

      @Override
      protected void i(m_2 stmt, DatabaseOptionItem value) {
        stmt.B(1, value.getOptionId());
        if (value.getTitle() == null) {
          stmt.z0(2);
        } else {
          stmt.B(2, value.getTitle());
        }
        final FormatTypeConverter formatTypeConverter = FormatTypeConverter.instance;
        stmt.B(3, FormatTypeConverter.formatTypeName(value.getType()));
        stmt.W(4, value.getSortId());
        if (value.getOptionValue() == null) {
          stmt.z0(5);
        } else {
          stmt.B(5, value.getOptionValue());
        }
        stmt.B(6, value.getParentId());
        // Slots 7 and 8 repeat the key from slots 1 and 6. An update therefore cannot move an
        // option to another key, and one whose key changed matches no row.
        stmt.B(7, value.getOptionId());
        stmt.B(8, value.getParentId());
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends DatabaseOptionItem> optionItems,
      d_2<? super List<Long>> continuation) {
    // The true flag runs the callable on Room's transaction dispatcher. The Object returned is the
    // result or the suspension marker.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.e();
        try {
          List<Long> result = insertionAdapter.k(optionItems);
          // C() runs only after k succeeds. i() in the finally runs on every path, and an
          // exception from k goes back to the caller.
          database.C();
          return result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAndReturnId(final DatabaseOptionItem optionItem,
      d_2<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.e();
        try {
          long result = insertionAdapter.j(optionItem);
          database.C();
          return result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseOptionItem optionItem,
      d_2<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        int count = 0;
        database.e();
        try {
          count += updateAdapter.j(optionItem);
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
