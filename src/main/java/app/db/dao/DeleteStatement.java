/*
 * Switches every operation on kind. Kind 0 treats backing as an ArrayMap and every other kind as
 * an ArraySet, so each call casts backing and throws ClassCastException when it is neither. As a
 * SharedSQLiteStatement it also yields the delete SQL for its kind, which CacheDao.delete binds
 * and runs.
 */
package app.db.dao;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;

/**
 * Wraps either a map-like or a set-like backing object, chosen by kind, and also supplies delete
 * queries from createQuery(). The kind numbering in createQuery() is separate from the map or set
 * choice: kind 0 is both the map case and the articles delete.
 */
public final class DeleteStatement extends SharedSQLiteStatement {
   // Kind 0 wraps an ArrayMap; other kinds wrap an ArraySet or act as a delete statement (the
   // DAOs of this package build it with a database and use only createQuery()).
   public final int kind;
   public final Object backing;

   public DeleteStatement(Object backing, RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
      this.backing = backing;
   }

   public void d() {
      switch(this.kind) {
         case 0:
            ((ArrayMap)this.backing).clear();
            break;
         default:
            ((ArraySet)this.backing).clear();
      }

   }

   /**
    * For kind 0 the backing array holds two slots per entry, so entry i uses slots 2i and 2i+1,
    * picked by offset. For example, index 3 with offset 1 reads slot 7. Other kinds ignore offset.
    */
   public Object e(int index, int offset) {
      Object entry;
      switch(this.kind) {
         case 0:
            // Offset 0 returns the key at index and any other offset returns the value, so index 3
            // with offset 1 gives the fourth value.
            entry = offset == 0 ? ((ArrayMap)this.backing).keyAt(index) : ((ArrayMap)this.backing).valueAt(index);
            break;
         default:
            // A set holds only elements, so every offset reads the same one.
            entry = ((ArraySet)this.backing).valueAt(index);
      }

      return entry;
   }

   /**
    * Only kind 0 has map behaviour; f() and l() throw UnsupportedOperationException for every
    * other kind.
    */
   public ArrayMap f() {
      switch(this.kind) {
         case 0:
            return (ArrayMap)this.backing;
         default:
            throw new UnsupportedOperationException("not a map");
      }
   }

   public int g() {
      int size;
      switch(this.kind) {
         case 0:
            size = ((ArrayMap)this.backing).size();
            break;
         default:
            size = ((ArraySet)this.backing).size();
      }

      return size;
   }

   public int h(Object key) {
      int index;
      switch(this.kind) {
         case 0:
            // A negative result means the key is absent.
            index = ((ArrayMap)this.backing).indexOfKey(key);
            break;
         default:
            index = ((ArraySet)this.backing).indexOf(key);
      }

      return index;
   }

   public int i(Object value) {
      int index;
      switch(this.kind) {
         case 0:
            // Copies the map's values into a new list on each call and searches it with equals.
            // The result is -1 when nothing matches.
            index = new ArrayList(((ArrayMap)this.backing).values()).indexOf(value);
            break;
         default:
            index = ((ArraySet)this.backing).indexOf(value);
      }

      return index;
   }

   /**
    * For non-map kinds only the key is added and value is dropped.
    */
   public void j(Object key, Object value) {
      switch(this.kind) {
         case 0:
            ((ArrayMap)this.backing).put(key, value);
            break;
         default:
            ((ArraySet)this.backing).add(key);
      }

   }

   public void k(int index) {
      switch(this.kind) {
         case 0:
            ((ArrayMap)this.backing).removeAt(index);
            break;
         default:
            ((ArraySet)this.backing).removeAt(index);
      }

   }

   public Object l(int index, Object value) {
      switch(this.kind) {
         case 0:
            // Returns the value that was replaced.
            return ((ArrayMap)this.backing).setValueAt(index, value);
         default:
            throw new UnsupportedOperationException("not a map");
      }
   }

   public String createQuery() {
      String query;
      switch(this.kind) {
         case 0:
            // CacheDao.delete binds a Boolean key as 1 or 0, so a key of true removes the rows
            // whose isFeatured is 1.
            query = "DELETE FROM articles WHERE isFeatured=?";
            break;
         case 1:
            query = "DELETE FROM remote_article_keys WHERE `key` = ?";
            break;
         // This delete clears the whole table and takes no parameter, unlike the other kinds.
         case 2:
            query = "DELETE FROM broadcasts";
            break;
         case 3:
            query = "DELETE FROM remote_broadcasts_keys WHERE `key` = ?";
            break;
         case 4:
            query = "DELETE FROM remote_notifications_keys WHERE `key` = ?";
            break;
         default:
            // Kind 5, which OrderDao builds, lands here, as does any kind above 4 or below 0.
            query = "DELETE FROM remote_order_keys WHERE `key` = ?";
      }

      return query;
   }
}
