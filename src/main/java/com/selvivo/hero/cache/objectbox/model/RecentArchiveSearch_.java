/*
 * Describes how RecentArchiveSearch objects are stored in ObjectBox: entity id 30 with three
 * properties, a boxed Long _id, the query text and a createdAt Date. The store reads the property
 * list, ID property, ID getter and cursor factory through the EntityInfo methods, and the ID
 * getter turns a null _id into 0.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class RecentArchiveSearch_ implements io.objectbox.EntityInfo<RecentArchiveSearch> {

public static final String __DB_NAME = "RecentArchiveSearch";

public static final int __ENTITY_ID = 30;

public static final String __ENTITY_NAME = "RecentArchiveSearch";

public static final Class<RecentArchiveSearch> __ENTITY_CLASS = RecentArchiveSearch.class;

public static final CursorFactory<RecentArchiveSearch> __CURSOR_FACTORY = new RecentArchiveSearchCursor.Factory();

static final RecentArchiveSearchIdGetter __ID_GETTER = new RecentArchiveSearchIdGetter();

public static final RecentArchiveSearch_ __INSTANCE = new RecentArchiveSearch_();

/**
 * _id is a boxed Long flagged with true as the ID property, so an entity may carry null here
 * before it is first stored.
 */
public static final io.objectbox.Property<RecentArchiveSearch> _id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "_id", true, "_id");

public static final io.objectbox.Property<RecentArchiveSearch> query = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "query");

public static final io.objectbox.Property<RecentArchiveSearch> createdAt = new io.objectbox.Property<>(__INSTANCE, 2, 3, Date.class, "createdAt");

@SuppressWarnings("unchecked")
public static final io.objectbox.Property<RecentArchiveSearch>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    _id,
    query,
    createdAt
};

public static final io.objectbox.Property<RecentArchiveSearch> __ID_PROPERTY = _id;

@SuppressWarnings("unchecked")
@Override
public io.objectbox.Property<RecentArchiveSearch>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public io.objectbox.Property<RecentArchiveSearch> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public io.objectbox.internal.IdGetter<RecentArchiveSearch> getIdGetter() {
    return __ID_GETTER;
}

@Override
public io.objectbox.internal.CursorFactory<RecentArchiveSearch> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public String getDbName() {
    // The literal duplicates __DB_NAME, and the 30 returned below duplicates __ENTITY_ID; keep
    // them equal.
    return "RecentArchiveSearch";
}

@Override
public Class<RecentArchiveSearch> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getEntityName() {
    return "RecentArchiveSearch";
}

@Override
public int getEntityId() {
    return 30;
}

/**
 * Unboxes _id for the store. For example, a new search with _id null yields 0, which ObjectBox
 * reads as an object not yet stored, while an _id of 12 yields 12.
 */
static final class RecentArchiveSearchIdGetter implements io.objectbox.internal.IdGetter<RecentArchiveSearch> {
    @Override
    public long getId(RecentArchiveSearch object) {
        final Long __id = object.get_id();
        return __id != null ? __id : 0;
    }
}

}
