/*
 * Writes RecentSearch entities into ObjectBox the same way the contact search cursor does: one
 * collect313311 call carries query and createdAt, and the returned key is set back as _id.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class RecentSearchCursor extends Cursor<RecentSearch> {
    private static final RecentSearch_.RecentSearchIdGetter ID_GETTER = RecentSearch_.__ID_GETTER;

    /**
     * Property ids come from RecentSearch_, so they follow any change made there.
     */
    private final static int __ID_query = RecentSearch_.query.id;
    private final static int __ID_createdAt = RecentSearch_.createdAt.id;

    public RecentSearchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecentSearch_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RecentSearch entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (new or existing).
     */
    @SuppressWarnings("unused")
    @Override
    public final long put(RecentSearch entity) {
        Long rowId$3 = entity.get_id();
        String query = entity.query;
        // Null fields are passed with id 0 and skipped. For example, a null createdAt gives __id3
        // 0 and a value slot of 0, so getTime() is never called on null.
        int __id2 = query != null ? __ID_query : 0;
        Date createdAt = entity.createdAt;
        int __id3 = createdAt != null ? __ID_createdAt : 0;

        long __key = collect313311(cursor, rowId$3 != null ? rowId$3 : 0, 3,
                __id2, query,
                0, null, 0, null,
                0, null, __id3, __id3 != 0 ? createdAt.getTime() : 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0);
        // Stores the new or existing key, so repeated puts of the same object hit the same row.
        entity.set_id(__key);
        return __key;
    }

    static final class Factory implements CursorFactory<RecentSearch> {
        @Override
        public Cursor<RecentSearch> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecentSearchCursor(tx, cursor, boxStore);
        }
    }
}
