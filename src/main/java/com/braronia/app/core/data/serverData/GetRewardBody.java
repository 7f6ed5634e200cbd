package com.braronia.app.core.data.serverData;

/** A reward redemption (POST customers/rewards). Only a type here: no caller reads its fields yet. */
public class GetRewardBody {
}
