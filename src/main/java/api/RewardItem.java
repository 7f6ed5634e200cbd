package api;

/** A reward the customer can redeem (GET customers/rewards). Only a type here: no caller reads its fields yet. */
public class RewardItem {
}
