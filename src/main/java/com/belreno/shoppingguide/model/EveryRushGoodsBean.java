package com.belreno.shoppingguide.model;

/**
 * A goods as ddq/every answers it: a GoodsBean with the server's time (epoch seconds). The
 * transient fields are filled on the client for the countdown and never come from JSON.
 */
public class EveryRushGoodsBean extends GoodsBean {

    private long server_time;
    /**
     * "HH:mm" of the start time, shown as the round.
     */
    private transient String rushRoundTag;
    private transient int countTag;
    /**
     * Seconds left until the end of the rush.
     */
    private transient long countTime;

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
