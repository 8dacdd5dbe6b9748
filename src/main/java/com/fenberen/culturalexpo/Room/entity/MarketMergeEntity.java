/*
 * Pairs one MarketFirstEntity with a list of MarketSecondEntity via public fields.
 */
package com.fenberen.culturalexpo.Room.entity;

import java.util.List;

public class MarketMergeEntity {

    public MarketFirstEntity marketFirstEntity;
    public List<MarketSecondEntity> marketSecondEntities;
}
