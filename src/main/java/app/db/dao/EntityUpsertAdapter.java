package app.db.dao;

import app.api.ArticleEntity;
import app.api.DisplayedNotification;
import app.api.Notification2;
import com.braronia.app.core.models.ArticleRemoteKey;
import com.braronia.app.core.models.BroadcastRemoteKey;
import com.braronia.app.core.models.NotificationRemoteKey;
import com.braronia.app.core.models.OrderRemoteKey;
import com.braronia.app.core.models.OrderV2;

import x0.z_2;

/**
 * Writes one entity per call into a table chosen by kind. m() and s() switch on the same kind
 * values, so adding or renumbering a kind means changing both switches together.
 */
public final class EntityUpsertAdapter extends x0.f_2 {
   // Selects the table and entity type this adapter writes.
   public final int kind;
   public final Object payload;

   /**
    * The kind is fixed at construction, so one adapter instance serves only one table.
    */
   public EntityUpsertAdapter(Object payload, z_2 database, int kind) {
      super(database, 1);
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final String m() {
      String query;
      switch(this.kind) {
         case 0:
            query = "INSERT OR REPLACE INTO `articles` (`uuid`,`title`,`description`,`url`,`image`,`callAction`,`isFeatured`) VALUES (?,?,?,?,?,?,?)";
            break;
         case 1:
            query = "INSERT OR REPLACE INTO `remote_article_keys` (`key`,`nextPage`) VALUES (?,?)";
            break;
         case 2:
            query = "INSERT OR REPLACE INTO `broadcasts` (`uuid`,`title`,`body`,`imageUrl`,`action`,`actionData`,`status`,`created_at`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
            break;
         case 3:
            query = "INSERT OR REPLACE INTO `remote_broadcasts_keys` (`key`,`nextPage`) VALUES (?,?)";
            break;
         case 4:
            query = "INSERT OR REPLACE INTO `notifications` (`isDisplayed`,`order_uuid`,`user_id`,`uuid`,`title`,`body`,`imageUrl`,`action`,`actionData`,`status`,`created_at`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            break;
         case 5:
            query = "INSERT OR REPLACE INTO `remote_notifications_keys` (`key`,`nextPage`) VALUES (?,?)";
            break;
         case 6:
            query = "INSERT OR REPLACE INTO `orders_v2` (`uuid`,`customer_name`,`payment_status`,`payment_method`,`original_payment_method`,`title`,`note`,`ordertype`,`order_type_label`,`special_instructions`,`scheduled_time`,`is_tax_removed`,`amount`,`tip_amount`,`tax_amount`,`delivery_fee`,`service_fee`,`refunded_amount`,`delivery_name`,`service_fee_name`,`points_used`,`channel`,`is_printed`,`created_at_hf`,`created_at`,`updated_at`,`location_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            break;
         // Any kind outside 0 to 6 writes to remote_order_keys, not only kind 7.
         default:
            query = "INSERT OR REPLACE INTO `remote_order_keys` (`key`,`nextPage`) VALUES (?,?)";
      }

      return query;
   }

   @Override
   public final void s(D0.h_2 statement, Object entity) {
      switch(this.kind) {
         case 0:
            ArticleEntity article = (ArticleEntity)entity;
            // uuid is bound without a null check, unlike the other article columns.
            statement.j(1, article.getUuid());
            if (article.getTitle() == null) {
               statement.s(2);
            } else {
               statement.j(2, article.getTitle());
            }

            if (article.getDescription() == null) {
               statement.s(3);
            } else {
               statement.j(3, article.getDescription());
            }

            if (article.getUrl() == null) {
               statement.s(4);
            } else {
               statement.j(4, article.getUrl());
            }

            if (article.getImage() == null) {
               statement.s(5);
            } else {
               statement.j(5, article.getImage());
            }

            if (article.getCallAction() == null) {
               statement.s(6);
            } else {
               statement.j(6, article.getCallAction());
            }

            // The Boolean is stored as an integer: true becomes 1 and false becomes 0. Null takes
            // the null branch, so an unknown flag is not written as false.
            Boolean featured = article.getFeatured();
            Integer featuredValue;
            if (featured == null) {
               featuredValue = null;
            } else {
               featuredValue = featured.booleanValue() ? 1 : 0;
            }

            if (featuredValue == null) {
               statement.s(7);
            } else {
               statement.G(7, featuredValue.intValue());
            }
            break;
         case 1:
            // The remote-key kinds (1, 3, 5 and default) all bind key at position 1 and nextPage
            // at position 2. nextPage is unboxed with intValue only after the null check, so a
            // missing page does not throw NullPointerException.
            ArticleRemoteKey articleKey = (ArticleRemoteKey)entity;
            statement.j(1, articleKey.getKey());
            if (articleKey.getNextPage() == null) {
               statement.s(2);
            } else {
               statement.G(2, articleKey.getNextPage().intValue());
            }
            break;
         case 2:
            Notification2 broadcast = (Notification2)entity;
            statement.j(1, broadcast.getUuid());
            if (broadcast.getTitle() == null) {
               statement.s(2);
            } else {
               statement.j(2, broadcast.getTitle());
            }

            if (broadcast.getBody() == null) {
               statement.s(3);
            } else {
               statement.j(3, broadcast.getBody());
            }

            if (broadcast.getImageUrl() == null) {
               statement.s(4);
            } else {
               statement.j(4, broadcast.getImageUrl());
            }

            if (broadcast.getAction() == null) {
               statement.s(5);
            } else {
               statement.j(5, broadcast.getAction());
            }

            if (broadcast.getActionData() == null) {
               statement.s(6);
            } else {
               statement.j(6, broadcast.getActionData());
            }

            if (broadcast.getStatus() == null) {
               statement.s(7);
            } else {
               statement.j(7, broadcast.getStatus());
            }

            if (broadcast.getCreatedAt() == null) {
               statement.s(8);
            } else {
               statement.j(8, broadcast.getCreatedAt());
            }

            if (broadcast.getTimestamp() == null) {
               statement.s(9);
            } else {
               statement.G(9, broadcast.getTimestamp());
            }
            break;
         case 3:
            BroadcastRemoteKey broadcastKey = (BroadcastRemoteKey)entity;
            statement.j(1, broadcastKey.getKey());
            if (broadcastKey.getNextPage() == null) {
               statement.s(2);
            } else {
               statement.G(2, broadcastKey.getNextPage().intValue());
            }
            break;
         case 4:
            // This column list starts with isDisplayed, order_uuid and user_id, so uuid sits at
            // position 4 here rather than 1 as in broadcasts. Every index in this branch follows
            // the kind 4 query.
            DisplayedNotification notification = (DisplayedNotification)entity;
            Boolean displayed = notification.getDisplayed();
            Integer displayedValue;
            if (displayed == null) {
               displayedValue = null;
            } else {
               displayedValue = displayed.booleanValue() ? 1 : 0;
            }

            if (displayedValue == null) {
               statement.s(1);
            } else {
               statement.G(1, displayedValue.intValue());
            }

            if (notification.getOrderUuid() == null) {
               statement.s(2);
            } else {
               statement.j(2, notification.getOrderUuid());
            }

            // Position 3, the user_id column, is filled from the public extraData field rather
            // than from a getter.
            String extraData = notification.extraData;
            if (extraData == null) {
               statement.s(3);
            } else {
               statement.j(3, extraData);
            }

            statement.j(4, notification.getUuid());
            if (notification.getTitle() == null) {
               statement.s(5);
            } else {
               statement.j(5, notification.getTitle());
            }

            if (notification.getBody() == null) {
               statement.s(6);
            } else {
               statement.j(6, notification.getBody());
            }

            if (notification.getImageUrl() == null) {
               statement.s(7);
            } else {
               statement.j(7, notification.getImageUrl());
            }

            if (notification.getAction() == null) {
               statement.s(8);
            } else {
               statement.j(8, notification.getAction());
            }

            if (notification.getActionData() == null) {
               statement.s(9);
            } else {
               statement.j(9, notification.getActionData());
            }

            if (notification.getStatus() == null) {
               statement.s(10);
            } else {
               statement.j(10, notification.getStatus());
            }

            if (notification.getCreatedAt() == null) {
               statement.s(11);
            } else {
               statement.j(11, notification.getCreatedAt());
            }

            if (notification.getTimestamp() == null) {
               statement.s(12);
            } else {
               statement.G(12, notification.getTimestamp());
            }
            break;
         case 5:
            NotificationRemoteKey notificationKey = (NotificationRemoteKey)entity;
            statement.j(1, notificationKey.getKey());
            if (notificationKey.getNextPage() == null) {
               statement.s(2);
            } else {
               statement.G(2, notificationKey.getNextPage().intValue());
            }
            break;
         case 6:
            // orders_v2 has 27 columns. The highest index bound here, 27, must equal the
            // placeholder count in the kind 6 query.
            OrderV2 order = (OrderV2)entity;
            statement.j(1, order.getUuid());
            if (order.getCustomerName() == null) {
               statement.s(2);
            } else {
               statement.j(2, order.getCustomerName());
            }

            if (order.getPaymentStatus() == null) {
               statement.s(3);
            } else {
               statement.j(3, order.getPaymentStatus());
            }

            if (order.getPaymentMethod() == null) {
               statement.s(4);
            } else {
               statement.j(4, order.getPaymentMethod());
            }

            if (order.getOriginalPaymentMethod() == null) {
               statement.s(5);
            } else {
               statement.j(5, order.getOriginalPaymentMethod());
            }

            if (order.getTitle() == null) {
               statement.s(6);
            } else {
               statement.j(6, order.getTitle());
            }

            if (order.getNote() == null) {
               statement.s(7);
            } else {
               statement.j(7, order.getNote());
            }

            if (order.getOrdertype() == null) {
               statement.s(8);
            } else {
               statement.j(8, order.getOrdertype());
            }

            if (order.getOrderTypeLabel() == null) {
               statement.s(9);
            } else {
               statement.j(9, order.getOrderTypeLabel());
            }

            if (order.getSpecialInstructions() == null) {
               statement.s(10);
            } else {
               statement.j(10, order.getSpecialInstructions());
            }

            if (order.getScheduledTime() == null) {
               statement.s(11);
            } else {
               statement.j(11, order.getScheduledTime());
            }

            // is_tax_removed at position 12 uses the same 1, 0 or null mapping as isFeatured.
            Boolean taxRemoved = order.getTaxRemoved();
            Integer taxRemovedValue;
            if (taxRemoved == null) {
               taxRemovedValue = null;
            } else {
               taxRemovedValue = taxRemoved.booleanValue() ? 1 : 0;
            }

            if (taxRemovedValue == null) {
               statement.s(12);
            } else {
               statement.G(12, taxRemovedValue.intValue());
            }

            if (order.getAmount() == null) {
               statement.s(13);
            } else {
               statement.G(13, order.getAmount());
            }

            if (order.getTipAmount() == null) {
               statement.s(14);
            } else {
               statement.G(14, order.getTipAmount());
            }

            if (order.getTaxAmount() == null) {
               statement.s(15);
            } else {
               statement.G(15, order.getTaxAmount());
            }

            if (order.getDeliveryFee() == null) {
               statement.s(16);
            } else {
               statement.G(16, order.getDeliveryFee());
            }

            if (order.getServiceFee() == null) {
               statement.s(17);
            } else {
               statement.G(17, order.getServiceFee());
            }

            if (order.getRefundedAmount() == null) {
               statement.s(18);
            } else {
               statement.G(18, order.getRefundedAmount());
            }

            if (order.getDeliveryName() == null) {
               statement.s(19);
            } else {
               statement.j(19, order.getDeliveryName());
            }

            if (order.getServiceFeeName() == null) {
               statement.s(20);
            } else {
               statement.j(20, order.getServiceFeeName());
            }

            // pointsUsed is unboxed with intValue only after the null check.
            if (order.getPointsUsed() == null) {
               statement.s(21);
            } else {
               statement.G(21, order.getPointsUsed().intValue());
            }

            if (order.getChannel() == null) {
               statement.s(22);
            } else {
               statement.j(22, order.getChannel());
            }

            // is_printed goes through the same call as the text columns, not the integer call used
            // for the Boolean flags.
            if (order.getPrinted() == null) {
               statement.s(23);
            } else {
               statement.j(23, order.getPrinted());
            }

            if (order.getCreatedAtHf() == null) {
               statement.s(24);
            } else {
               statement.j(24, order.getCreatedAtHf());
            }

            if (order.getCreatedAt() == null) {
               statement.s(25);
            } else {
               statement.j(25, order.getCreatedAt());
            }

            if (order.getUpdatedAt() == null) {
               statement.s(26);
            } else {
               statement.j(26, order.getUpdatedAt());
            }

            if (order.getLocationId() == null) {
               statement.s(27);
            } else {
               statement.j(27, order.getLocationId());
            }
            break;
         default:
            OrderRemoteKey orderKey = (OrderRemoteKey)entity;
            statement.j(1, orderKey.getKey());
            if (orderKey.getNextPage() == null) {
               statement.s(2);
            } else {
               statement.G(2, orderKey.getNextPage().intValue());
            }
      }

   }
}
