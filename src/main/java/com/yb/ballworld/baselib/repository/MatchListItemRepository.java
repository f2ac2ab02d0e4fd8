/*
 * Keeps match list items in memory, keyed by match id, and returns the ones present for a list of
 * ids.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.entity.MatchListItemEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Local store of match-list items by match id (team names kept from earlier lists). */
public class MatchListItemRepository {
    private static final Map<Integer, MatchListItemEntity> ITEMS = new ConcurrentHashMap<>();

    public static void save(MatchListItemEntity item) {
        // A later save for the same match id replaces the earlier item.
        ITEMS.put(item.matchId, item);
    }

    public static HashMap<Integer, MatchListItemEntity> findMatchListItem(List<Integer> matchIds) {
        HashMap<Integer, MatchListItemEntity> found = new HashMap<>();
        // Ids without a stored item are left out of the result. A null id throws, because
        // ConcurrentHashMap rejects null keys.
        for (Integer id : matchIds) {
            MatchListItemEntity item = ITEMS.get(id);
            if (item != null) {
                found.put(id, item);
            }
        }
        return found;
    }
}
