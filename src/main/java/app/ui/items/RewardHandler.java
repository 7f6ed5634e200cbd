/*
 * Declares no members; a handler found on the adapter is cast to RewardsFragment before use.
 */
package app.ui.items;

public interface RewardHandler {
}
