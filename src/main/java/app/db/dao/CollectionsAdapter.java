package app.db.dao;

import x0.z_2;

/**
 * Wraps either a map-like or a set-like backing object, chosen by kind, and also supplies delete
 * queries from m(). The kind numbering in m() is separate from the map or set choice: kind 0 is
 * both the map case and the articles delete.
 */
public final class CollectionsAdapter extends androidx.appcompat.view.menu.d_2 {
   // Kind 0 wraps an s.a map; other kinds wrap an s.b_2 set or act as a delete statement.
   public final int kind;
   public final Object backing;

   public CollectionsAdapter(Object backing, int kind) {
      this.kind = kind;
      this.backing = backing;
   }

   public CollectionsAdapter(Object backing, z_2 database, int kind) {
      super(database);
      this.kind = kind;
      this.backing = backing;
   }

   @Override
   public void d() {
      switch(this.kind) {
         case 0:
            ((s.a)this.backing).clear();
            break;
         default:
            ((s.b_2)this.backing).clear();
      }

   }

   /**
    * For kind 0 the backing array holds two slots per entry, so entry i uses slots 2i and 2i+1,
    * picked by offset. For example, index 3 with offset 1 reads slot 7. Other kinds ignore offset.
    */
   @Override
   public Object e(int index, int offset) {
      Object entry;
      switch(this.kind) {
         case 0:
            entry = ((s.a)this.backing).b[(index << 1) + offset];
            break;
         default:
            entry = ((s.b_2)this.backing).b[index];
      }

      return entry;
   }

   /**
    * Only kind 0 has map behaviour; f() and l() throw UnsupportedOperationException for every
    * other kind.
    */
   @Override
   public s.a f() {
      switch(this.kind) {
         case 0:
            return (s.a)this.backing;
         default:
            throw new UnsupportedOperationException("not a map");
      }
   }

   @Override
   public int g() {
      int size;
      switch(this.kind) {
         case 0:
            size = ((s.a)this.backing).c;
            break;
         default:
            size = ((s.b_2)this.backing).c;
      }

      return size;
   }

   @Override
   public int h(Object key) {
      int index;
      switch(this.kind) {
         case 0:
            index = ((s.a)this.backing).e(key);
            break;
         default:
            index = ((s.b_2)this.backing).indexOf(key);
      }

      return index;
   }

   @Override
   public int i(Object value) {
      int index;
      switch(this.kind) {
         case 0:
            index = ((s.a)this.backing).g(value);
            break;
         default:
            index = ((s.b_2)this.backing).indexOf(value);
      }

      return index;
   }

   /**
    * For non-map kinds only the key is added and value is dropped.
    */
   @Override
   public void j(Object key, Object value) {
      switch(this.kind) {
         case 0:
            ((s.a)this.backing).put(key, value);
            break;
         default:
            ((s.b_2)this.backing).add(key);
      }

   }

   @Override
   public void k(int index) {
      switch(this.kind) {
         case 0:
            ((s.a)this.backing).j(index);
            break;
         default:
            ((s.b_2)this.backing).f(index);
      }

   }

   @Override
   public Object l(int index, Object value) {
      switch(this.kind) {
         case 0:
            return ((s.a)this.backing).k(index, value);
         default:
            throw new UnsupportedOperationException("not a map");
      }
   }

   @Override
   public String m() {
      String query;
      switch(this.kind) {
         case 0:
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
            query = "DELETE FROM remote_order_keys WHERE `key` = ?";
      }

      return query;
   }
}
