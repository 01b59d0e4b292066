/*
 * Describes how RecentContactSearch objects are stored in ObjectBox: entity id 44, a boxed Long
 * _id, query and createdAt. RecentContactSearchCursor reads the query and createdAt property ids
 * and the ID getter from here, so changing a property id here changes what the cursor writes.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class RecentContactSearch_ implements io.objectbox.EntityInfo<RecentContactSearch> {

public static final String __DB_NAME = "RecentContactSearch";

public static final int __ENTITY_ID = 44;

public static final String __ENTITY_NAME = "RecentContactSearch";

public static final Class<RecentContactSearch> __ENTITY_CLASS = RecentContactSearch.class;

/**
 * Creates the RecentContactSearchCursor that carries out put for this entity.
 */
public static final CursorFactory<RecentContactSearch> __CURSOR_FACTORY = new RecentContactSearchCursor.Factory();

static final RecentContactSearchIdGetter __ID_GETTER = new RecentContactSearchIdGetter();

public static final RecentContactSearch_ __INSTANCE = new RecentContactSearch_();

/**
 * A boxed Long flagged true as the ID property, so _id may be null before the first put, when the
 * cursor sets it.
 */
public static final io.objectbox.Property<RecentContactSearch> _id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "_id", true, "_id");

public static final io.objectbox.Property<RecentContactSearch> query = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "query");

public static final io.objectbox.Property<RecentContactSearch> createdAt = new io.objectbox.Property<>(__INSTANCE, 2, 3, Date.class, "createdAt");

@SuppressWarnings("unchecked")
public static final io.objectbox.Property<RecentContactSearch>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    _id,
    query,
    createdAt
};

public static final io.objectbox.Property<RecentContactSearch> __ID_PROPERTY = _id;

@SuppressWarnings("unchecked")
@Override
public io.objectbox.Property<RecentContactSearch>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public io.objectbox.Property<RecentContactSearch> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public io.objectbox.internal.IdGetter<RecentContactSearch> getIdGetter() {
    return __ID_GETTER;
}

@Override
public io.objectbox.internal.CursorFactory<RecentContactSearch> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public String getDbName() {
    // Returns literals that repeat __DB_NAME, __ENTITY_NAME and, below, __ENTITY_ID 44; keep them
    // in step.
    return "RecentContactSearch";
}

@Override
public Class<RecentContactSearch> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getEntityName() {
    return "RecentContactSearch";
}

@Override
public int getEntityId() {
    return 44;
}

/**
 * Used both by the store and by RecentContactSearchCursor.getId. A null _id, as on a new search,
 * gives 0, while a stored search gives its key.
 */
static final class RecentContactSearchIdGetter implements io.objectbox.internal.IdGetter<RecentContactSearch> {
    @Override
    public long getId(RecentContactSearch object) {
        final Long __id = object.get_id();
        return __id != null ? __id : 0;
    }
}

}
