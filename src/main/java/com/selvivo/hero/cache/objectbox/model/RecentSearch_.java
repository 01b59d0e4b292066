/*
 * Describes how RecentSearch objects are stored in ObjectBox: entity id 3 and three properties,
 * with _id as a boxed Long ID, query and createdAt. RecentSearchCursor takes its property ids and
 * ID getter from here, and __INSTANCE comes before the Property fields so they receive it during
 * static initialization.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class RecentSearch_ implements io.objectbox.EntityInfo<RecentSearch> {

public static final String __DB_NAME = "RecentSearch";

public static final int __ENTITY_ID = 3;

public static final String __ENTITY_NAME = "RecentSearch";

public static final Class<RecentSearch> __ENTITY_CLASS = RecentSearch.class;

public static final CursorFactory<RecentSearch> __CURSOR_FACTORY = new RecentSearchCursor.Factory();

static final RecentSearchIdGetter __ID_GETTER = new RecentSearchIdGetter();

public static final RecentSearch_ __INSTANCE = new RecentSearch_();

/**
 * Flagged true as the ID property; because it is boxed, it may be null before the first put.
 */
public static final io.objectbox.Property<RecentSearch> _id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "_id", true, "_id");

public static final io.objectbox.Property<RecentSearch> query = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "query");

public static final io.objectbox.Property<RecentSearch> createdAt = new io.objectbox.Property<>(__INSTANCE, 2, 3, Date.class, "createdAt");

@SuppressWarnings("unchecked")
public static final io.objectbox.Property<RecentSearch>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    _id,
    query,
    createdAt
};

public static final io.objectbox.Property<RecentSearch> __ID_PROPERTY = _id;

@SuppressWarnings("unchecked")
@Override
public io.objectbox.Property<RecentSearch>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public io.objectbox.Property<RecentSearch> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public io.objectbox.internal.IdGetter<RecentSearch> getIdGetter() {
    return __ID_GETTER;
}

@Override
public io.objectbox.internal.CursorFactory<RecentSearch> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public String getDbName() {
    // Repeats __DB_NAME as a literal; the entity name and the 3 below repeat their constants too.
    return "RecentSearch";
}

@Override
public Class<RecentSearch> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getEntityName() {
    return "RecentSearch";
}

@Override
public int getEntityId() {
    return 3;
}

/**
 * Maps the boxed id to the long the store expects: null, as on a new search, becomes 0, while 7
 * stays 7.
 */
static final class RecentSearchIdGetter implements io.objectbox.internal.IdGetter<RecentSearch> {
    @Override
    public long getId(RecentSearch object) {
        final Long __id = object.get_id();
        return __id != null ? __id : 0;
    }
}

}
