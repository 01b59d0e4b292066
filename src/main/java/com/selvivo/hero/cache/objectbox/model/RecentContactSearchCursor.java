/*
 * Writes RecentContactSearch entities into ObjectBox: put reads the _id, query and createdAt
 * fields, passes them in one collect313311 call, and stores the returned key back on the entity.
 * The Factory lets RecentContactSearch_ hand the store one of these cursors per transaction.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class RecentContactSearchCursor extends Cursor<RecentContactSearch> {
    private static final RecentContactSearch_.RecentContactSearchIdGetter ID_GETTER =
            RecentContactSearch_.__ID_GETTER;

    /**
     * Property ids are copied once from RecentContactSearch_ when this class loads.
     */
    private final static int __ID_query = RecentContactSearch_.query.id;
    private final static int __ID_createdAt = RecentContactSearch_.createdAt.id;

    public RecentContactSearchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecentContactSearch_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RecentContactSearch entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (new or existing).
     */
    @SuppressWarnings("unused")
    @Override
    public final long put(RecentContactSearch entity) {
        Long rowId$3 = entity.get_id();
        String query = entity.query;
        // A null field is sent with id 0 instead of its property id, so it is left out of the
        // write; for example, a null query gives __id2 0.
        int __id2 = query != null ? __ID_query : 0;
        Date createdAt = entity.createdAt;
        int __id3 = createdAt != null ? __ID_createdAt : 0;

        // A null _id is sent as 0, asking the store to assign a new key; createdAt goes in as
        // milliseconds from getTime(), but only when it is present.
        long __key = collect313311(cursor, rowId$3 != null ? rowId$3 : 0, 3,
                __id2, query,
                0, null, 0, null,
                0, null, __id3, __id3 != 0 ? createdAt.getTime() : 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0);
        // Writing the key back makes a later put of the same object update this row rather than
        // insert another.
        entity.set_id(__key);
        return __key;
    }

    static final class Factory implements CursorFactory<RecentContactSearch> {
        @Override
        public Cursor<RecentContactSearch> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecentContactSearchCursor(tx, cursor, boxStore);
        }
    }
}
