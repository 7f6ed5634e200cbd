/*
 * Writes entities into Room tables with INSERT OR REPLACE, so one call both inserts new rows and
 * overwrites rows whose key already exists. createQuery supplies the SQL with positional ?
 * placeholders, and bind fills those placeholders from one entity object. Room's
 * EntityInsertionAdapter compiles the SQL from createQuery and calls bind for each entity before
 * it executes the statement. The kind value picks one of eight targets: 0 articles, 1 article
 * keys, 2 broadcasts, 3 broadcast keys, 4 notifications, 5 notification keys, 6 orders, and any
 * other value order keys.
 */
package app.db.dao;

import app.api.ArticleEntity;
import app.api.DisplayedNotification;
import app.api.AppNotification;
import com.braronia.app.core.models.ArticleRemoteKey;
import com.braronia.app.core.models.BroadcastRemoteKey;
import com.braronia.app.core.models.NotificationRemoteKey;
import com.braronia.app.core.models.OrderRemoteKey;
import com.braronia.app.core.models.OrderV2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes one entity per call into a table chosen by kind. createQuery() and bind() switch on the
 * same kind values, so adding or renumbering a kind means changing both switches together.
 */
public final class EntityUpsertAdapter extends EntityInsertionAdapter {
   // Selects the table and entity type this adapter writes.
   public final int kind;
   public final Object payload;

   /**
    * kind and payload are final, so one instance always compiles and binds against the same table.
    * A different kind needs a new adapter.
    */
   public EntityUpsertAdapter(Object payload, RoomDatabase database, int kind) {
      // The database goes to the Room base class, which runs the compiled statement against it.
      super(database);
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final String createQuery() {
      String query;
      // Each case returns a fixed string with no user data concatenated in. Values reach SQLite
      // only through bind.
      switch(this.kind) {
         case 0:
            // The column order in this list sets the placeholder indices that bind uses. For
            // example, uuid is index 1 and isFeatured is index 7.
            query = "INSERT OR REPLACE INTO `articles` (`uuid`,`title`,`description`,`url`,`image`,`callAction`,`isFeatured`) VALUES (?,?,?,?,?,?,?)";
            break;
         case 1:
            // Each of the four remote-key tables takes the same two-column shape: a key string at
            // index 1 and a nullable page number at index 2.
            query = "INSERT OR REPLACE INTO `remote_article_keys` (`key`,`nextPage`) VALUES (?,?)";
            break;
         case 2:
            // Nine columns, so bind case 2 must set indices 1 through 9 in exactly this order.
            query = "INSERT OR REPLACE INTO `broadcasts` (`uuid`,`title`,`body`,`imageUrl`,`action`,`actionData`,`status`,`created_at`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
            break;
         case 3:
            query = "INSERT OR REPLACE INTO `remote_broadcasts_keys` (`key`,`nextPage`) VALUES (?,?)";
            break;
         case 4:
            // isDisplayed comes first here, so in bind case 4 the Boolean takes index 1,
            // order_uuid takes 2, user_id takes 3 and uuid shifts to index 4.
            query = "INSERT OR REPLACE INTO `notifications` (`isDisplayed`,`order_uuid`,`user_id`,`uuid`,`title`,`body`,`imageUrl`,`action`,`actionData`,`status`,`created_at`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            break;
         case 5:
            query = "INSERT OR REPLACE INTO `remote_notifications_keys` (`key`,`nextPage`) VALUES (?,?)";
            break;
         case 6:
            // Twenty-seven columns and placeholders. Adding or moving a column here means
            // renumbering every later bindX call in bind case 6.
            query = "INSERT OR REPLACE INTO `orders_v2` (`uuid`,`customer_name`,`payment_status`,`payment_method`,`original_payment_method`,`title`,`note`,`ordertype`,`order_type_label`,`special_instructions`,`scheduled_time`,`is_tax_removed`,`amount`,`tip_amount`,`tax_amount`,`delivery_fee`,`service_fee`,`refunded_amount`,`delivery_name`,`service_fee_name`,`points_used`,`channel`,`is_printed`,`created_at_hf`,`created_at`,`updated_at`,`location_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            break;
         // Any kind outside 0 to 6, including negative values, lands here and targets
         // remote_order_keys. This matches the default branch in bind, which expects an
         // OrderRemoteKey.
         default:
            query = "INSERT OR REPLACE INTO `remote_order_keys` (`key`,`nextPage`) VALUES (?,?)";
      }

      return query;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // The entity is cast to the type that belongs to kind. An object of another type throws
      // ClassCastException before any placeholder is bound. Indices are 1-based, as SQLite
      // requires.
      switch(this.kind) {
         case 0:
            ArticleEntity article = (ArticleEntity)entity;
            // uuid has no bindNull branch, so the code expects a non-null uuid. Every other text
            // field is checked first so that an absent value reaches its column as SQL NULL.
            statement.bindString(1, article.getUuid());
            if (article.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, article.getTitle());
            }

            if (article.getDescription() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, article.getDescription());
            }

            if (article.getUrl() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, article.getUrl());
            }

            if (article.getImage() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, article.getImage());
            }

            if (article.getCallAction() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, article.getCallAction());
            }

            // Booleans are stored as integers with three states. Null binds NULL, true binds 1 and
            // false binds 0. For example, featured = false binds 0 at index 7.
            Boolean featured = article.getFeatured();
            Integer featuredValue;
            if (featured == null) {
               featuredValue = null;
            } else {
               featuredValue = featured.booleanValue() ? 1 : 0;
            }

            if (featuredValue == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, featuredValue.intValue());
            }
            break;
         case 1:
            ArticleRemoteKey articleKey = (ArticleRemoteKey)entity;
            // The key string is bound without a null check. It is the column that decides whether
            // INSERT OR REPLACE overwrites an existing row.
            statement.bindString(1, articleKey.getKey());
            if (articleKey.getNextPage() == null) {
               statement.bindNull(2);
            } else {
               // The boxed page number is unboxed with intValue and widened to long for bindLong.
               // For example, nextPage 3 becomes 3L. A null page is stored as NULL.
               statement.bindLong(2, articleKey.getNextPage().intValue());
            }
            break;
         case 2:
            // Broadcasts are read as AppNotification and fill nine placeholders. They have no
            // displayed flag, order or user columns.
            AppNotification broadcast = (AppNotification)entity;
            statement.bindString(1, broadcast.getUuid());
            if (broadcast.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, broadcast.getTitle());
            }

            if (broadcast.getBody() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, broadcast.getBody());
            }

            if (broadcast.getImageUrl() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, broadcast.getImageUrl());
            }

            if (broadcast.getAction() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, broadcast.getAction());
            }

            if (broadcast.getActionData() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, broadcast.getActionData());
            }

            if (broadcast.getStatus() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, broadcast.getStatus());
            }

            if (broadcast.getCreatedAt() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, broadcast.getCreatedAt());
            }

            // getTimestamp returns a reference type because it is compared with null. The check
            // must come before bindLong, since unboxing a null would throw NullPointerException.
            if (broadcast.getTimestamp() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, broadcast.getTimestamp());
            }
            break;
         case 3:
            BroadcastRemoteKey broadcastKey = (BroadcastRemoteKey)entity;
            statement.bindString(1, broadcastKey.getKey());
            if (broadcastKey.getNextPage() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, broadcastKey.getNextPage().intValue());
            }
            break;
         case 4:
            DisplayedNotification notification = (DisplayedNotification)entity;
            // Same three-state conversion as isFeatured, but bound at index 1 because isDisplayed
            // is the first column in the notifications insert.
            Boolean displayed = notification.getDisplayed();
            Integer displayedValue;
            if (displayed == null) {
               displayedValue = null;
            } else {
               displayedValue = displayed.booleanValue() ? 1 : 0;
            }

            if (displayedValue == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, displayedValue.intValue());
            }

            if (notification.getOrderUuid() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, notification.getOrderUuid());
            }

            // The user_id column is filled from the public field extraData, not from a getter. A
            // null value there stores NULL.
            String extraData = notification.extraData;
            if (extraData == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, extraData);
            }

            // uuid is index 4 in this table and is bound unconditionally, like the uuid of the
            // other entity types.
            statement.bindString(4, notification.getUuid());
            if (notification.getTitle() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, notification.getTitle());
            }

            if (notification.getBody() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, notification.getBody());
            }

            if (notification.getImageUrl() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, notification.getImageUrl());
            }

            if (notification.getAction() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, notification.getAction());
            }

            if (notification.getActionData() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, notification.getActionData());
            }

            if (notification.getStatus() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, notification.getStatus());
            }

            if (notification.getCreatedAt() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, notification.getCreatedAt());
            }

            // The timestamp is checked for null before bindLong unboxes it, as in the broadcast
            // case.
            if (notification.getTimestamp() == null) {
               statement.bindNull(12);
            } else {
               statement.bindLong(12, notification.getTimestamp());
            }
            break;
         case 5:
            NotificationRemoteKey notificationKey = (NotificationRemoteKey)entity;
            statement.bindString(1, notificationKey.getKey());
            if (notificationKey.getNextPage() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, notificationKey.getNextPage().intValue());
            }
            break;
         case 6:
            OrderV2 order = (OrderV2)entity;
            // The order uuid goes to index 1 without a check. Indices 2 through 11 are the
            // nullable text fields, in the column order of the orders_v2 insert.
            statement.bindString(1, order.getUuid());
            if (order.getCustomerName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, order.getCustomerName());
            }

            if (order.getPaymentStatus() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, order.getPaymentStatus());
            }

            if (order.getPaymentMethod() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, order.getPaymentMethod());
            }

            if (order.getOriginalPaymentMethod() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, order.getOriginalPaymentMethod());
            }

            if (order.getTitle() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, order.getTitle());
            }

            if (order.getNote() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, order.getNote());
            }

            if (order.getOrdertype() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, order.getOrdertype());
            }

            if (order.getOrderTypeLabel() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, order.getOrderTypeLabel());
            }

            if (order.getSpecialInstructions() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, order.getSpecialInstructions());
            }

            if (order.getScheduledTime() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, order.getScheduledTime());
            }

            // tax removal uses the same Boolean-to-1/0 mapping, with null kept as NULL, at index
            // 12.
            Boolean taxRemoved = order.getTaxRemoved();
            Integer taxRemovedValue;
            if (taxRemoved == null) {
               taxRemovedValue = null;
            } else {
               taxRemovedValue = taxRemoved.booleanValue() ? 1 : 0;
            }

            if (taxRemovedValue == null) {
               statement.bindNull(12);
            } else {
               statement.bindLong(12, taxRemovedValue.intValue());
            }

            // Indices 13 through 18 hold the money amounts as integers through bindLong. Each one
            // is checked for null first, because unboxing a null amount would throw.
            if (order.getAmount() == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, order.getAmount());
            }

            if (order.getTipAmount() == null) {
               statement.bindNull(14);
            } else {
               statement.bindLong(14, order.getTipAmount());
            }

            if (order.getTaxAmount() == null) {
               statement.bindNull(15);
            } else {
               statement.bindLong(15, order.getTaxAmount());
            }

            if (order.getDeliveryFee() == null) {
               statement.bindNull(16);
            } else {
               statement.bindLong(16, order.getDeliveryFee());
            }

            if (order.getServiceFee() == null) {
               statement.bindNull(17);
            } else {
               statement.bindLong(17, order.getServiceFee());
            }

            if (order.getRefundedAmount() == null) {
               statement.bindNull(18);
            } else {
               statement.bindLong(18, order.getRefundedAmount());
            }

            if (order.getDeliveryName() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, order.getDeliveryName());
            }

            if (order.getServiceFeeName() == null) {
               statement.bindNull(20);
            } else {
               statement.bindString(20, order.getServiceFeeName());
            }

            // pointsUsed is unboxed with intValue and then widened to long, like the page numbers
            // of the remote keys.
            if (order.getPointsUsed() == null) {
               statement.bindNull(21);
            } else {
               statement.bindLong(21, order.getPointsUsed().intValue());
            }

            if (order.getChannel() == null) {
               statement.bindNull(22);
            } else {
               statement.bindString(22, order.getChannel());
            }

            // is_printed receives the string that getPrinted returns, bound as text. It is not
            // converted to 1/0 like the Boolean columns.
            if (order.getPrinted() == null) {
               statement.bindNull(23);
            } else {
               statement.bindString(23, order.getPrinted());
            }

            if (order.getCreatedAtHf() == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, order.getCreatedAtHf());
            }

            if (order.getCreatedAt() == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, order.getCreatedAt());
            }

            if (order.getUpdatedAt() == null) {
               statement.bindNull(26);
            } else {
               statement.bindString(26, order.getUpdatedAt());
            }

            // The location id goes to location_uuid, the last of the 27 placeholders. Column count
            // and binding count must stay equal.
            if (order.getLocationId() == null) {
               statement.bindNull(27);
            } else {
               statement.bindString(27, order.getLocationId());
            }
            break;
         default:
            // This branch mirrors the default query, so any kind not listed above must be given an
            // OrderRemoteKey, or the cast fails.
            OrderRemoteKey orderKey = (OrderRemoteKey)entity;
            statement.bindString(1, orderKey.getKey());
            if (orderKey.getNextPage() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, orderKey.getNextPage().intValue());
            }
      }

   }
}
