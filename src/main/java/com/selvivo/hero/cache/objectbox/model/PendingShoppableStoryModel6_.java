/*
 * Describes how PendingShoppableStoryModel6 objects are stored in ObjectBox: the entity id 40, its
 * fifteen properties, and a to-many products relation to ProductModel6. Query and box code refer
 * to the static Property fields, while the store calls the EntityInfo methods below to get the
 * property list, ID property, ID getter and cursor factory. Static fields initialize in textual
 * order, so __INSTANCE must stay above every Property and RelationInfo that passes it to its
 * constructor, or they would receive null.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToManyGetter;

public final class PendingShoppableStoryModel6_ implements io.objectbox.EntityInfo<PendingShoppableStoryModel6> {

public static final String __DB_NAME = "PendingShoppableStoryModel6";

public static final int __ENTITY_ID = 40;

public static final String __ENTITY_NAME = "PendingShoppableStoryModel6";

public static final Class<PendingShoppableStoryModel6> __ENTITY_CLASS = PendingShoppableStoryModel6.class;

/**
 * The store uses this factory to build the PendingShoppableStoryModel6Cursor that reads and writes
 * this entity within a transaction.
 */
public static final CursorFactory<PendingShoppableStoryModel6> __CURSOR_FACTORY = new PendingShoppableStoryModel6Cursor.Factory();

static final PendingShoppableStoryModel6IdGetter __ID_GETTER = new PendingShoppableStoryModel6IdGetter();

public static final PendingShoppableStoryModel6_ __INSTANCE = new PendingShoppableStoryModel6_();

/**
 * In each Property the two numbers are the position in __ALL_PROPERTIES and the property id; the
 * trailing true and name mark this one as the ID property. Being a primitive long, an id that was
 * never set is 0.
 */
public static final io.objectbox.Property<PendingShoppableStoryModel6> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public static final io.objectbox.Property<PendingShoppableStoryModel6> mediaUri = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "mediaUri");

public static final io.objectbox.Property<PendingShoppableStoryModel6> mimeType = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "mimeType");

/**
 * Boxed Long, so duration may be null, unlike the primitive long fileSize below, which always
 * holds a number.
 */
public static final io.objectbox.Property<PendingShoppableStoryModel6> duration = new io.objectbox.Property<>(__INSTANCE, 3, 4, Long.class, "duration");

public static final io.objectbox.Property<PendingShoppableStoryModel6> portrait = new io.objectbox.Property<>(__INSTANCE, 4, 5, boolean.class, "portrait");

public static final io.objectbox.Property<PendingShoppableStoryModel6> fileSize = new io.objectbox.Property<>(__INSTANCE, 5, 6, long.class, "fileSize");

public static final io.objectbox.Property<PendingShoppableStoryModel6> upload = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "upload");

public static final io.objectbox.Property<PendingShoppableStoryModel6> failed = new io.objectbox.Property<>(__INSTANCE, 7, 8, boolean.class, "failed");

public static final io.objectbox.Property<PendingShoppableStoryModel6> addedFromGallery = new io.objectbox.Property<>(__INSTANCE, 8, 9, boolean.class, "addedFromGallery");

public static final io.objectbox.Property<PendingShoppableStoryModel6> flipHorizontally = new io.objectbox.Property<>(__INSTANCE, 9, 10, boolean.class, "flipHorizontally");

public static final io.objectbox.Property<PendingShoppableStoryModel6> isCompressionComplete = new io.objectbox.Property<>(__INSTANCE, 10, 11, boolean.class, "isCompressionComplete");

public static final io.objectbox.Property<PendingShoppableStoryModel6> trimStartTime = new io.objectbox.Property<>(__INSTANCE, 11, 12, Long.class, "trimStartTime");

public static final io.objectbox.Property<PendingShoppableStoryModel6> trimEndTime = new io.objectbox.Property<>(__INSTANCE, 12, 13, Long.class, "trimEndTime");

public static final io.objectbox.Property<PendingShoppableStoryModel6> brightness = new io.objectbox.Property<>(__INSTANCE, 13, 14, Float.class, "brightness");

public static final io.objectbox.Property<PendingShoppableStoryModel6> assignToAssociateId = new io.objectbox.Property<>(__INSTANCE, 14, 15, String.class, "assignToAssociateId");

/**
 * Entries must stay in the same order as each Property's first number, 0 through 14; a new
 * property needs the next position and id in both its field and this array.
 */
@SuppressWarnings("unchecked")
public static final io.objectbox.Property<PendingShoppableStoryModel6>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    id,
    mediaUri,
    mimeType,
    duration,
    portrait,
    fileSize,
    upload,
    failed,
    addedFromGallery,
    flipHorizontally,
    isCompressionComplete,
    trimStartTime,
    trimEndTime,
    brightness,
    assignToAssociateId
};

public static final io.objectbox.Property<PendingShoppableStoryModel6> __ID_PROPERTY = id;

/**
 * Links each story to many ProductModel6 rows, and referencing ProductModel6_.__INSTANCE loads
 * that class first. The final 7 is the relation id passed to the library.
 */
public static final io.objectbox.relation.RelationInfo<PendingShoppableStoryModel6, ProductModel6> products =
    new io.objectbox.relation.RelationInfo<>(__INSTANCE, ProductModel6_.__INSTANCE,
        new ToManyGetter<com.selvivo.hero.cache.objectbox.model.PendingShoppableStoryModel6, com.selvivo.hero.cache.objectbox.model.ProductModel6>() {
        @Override
        public java.util.List<com.selvivo.hero.cache.objectbox.model.ProductModel6> getToMany(com.selvivo.hero.cache.objectbox.model.PendingShoppableStoryModel6 targetEntity) {
            // Hands back the entity's own list field rather than a copy, so the library sees and
            // changes exactly the list the entity holds.
            return targetEntity.products;
        }
    }, 7);

@SuppressWarnings("unchecked")
@Override
public io.objectbox.Property<PendingShoppableStoryModel6>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public io.objectbox.Property<PendingShoppableStoryModel6> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public io.objectbox.internal.IdGetter<PendingShoppableStoryModel6> getIdGetter() {
    return __ID_GETTER;
}

@Override
public io.objectbox.internal.CursorFactory<PendingShoppableStoryModel6> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public String getDbName() {
    // Returns a literal rather than __DB_NAME, so a rename must change both; getEntityName and
    // getEntityId below repeat their constants the same way.
    return "PendingShoppableStoryModel6";
}

@Override
public Class<PendingShoppableStoryModel6> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getEntityName() {
    return "PendingShoppableStoryModel6";
}

@Override
public int getEntityId() {
    return 40;
}

/**
 * Reads the id through the entity's getId(); because the id is a primitive, no null check is
 * needed, unlike the boxed ids of the search entities.
 */
static final class PendingShoppableStoryModel6IdGetter implements io.objectbox.internal.IdGetter<PendingShoppableStoryModel6> {
    @Override
    public long getId(PendingShoppableStoryModel6 object) {
        return object.getId();
    }
}

}
