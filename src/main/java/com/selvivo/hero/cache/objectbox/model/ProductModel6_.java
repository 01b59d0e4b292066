/*
 * Describes how ProductModel6 objects are stored in ObjectBox: entity id 41 and fourteen
 * properties, with the primitive long id marked as the ID property. No relation is declared here;
 * the products relation in PendingShoppableStoryModel6_ points at this class through __INSTANCE.
 * As in the other entity descriptions, __INSTANCE is declared before the Property fields because
 * each one passes it to its constructor during static initialization.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.internal.CursorFactory;

public final class ProductModel6_ implements io.objectbox.EntityInfo<ProductModel6> {

public static final String __DB_NAME = "ProductModel6";

public static final int __ENTITY_ID = 41;

public static final String __ENTITY_NAME = "ProductModel6";

public static final Class<ProductModel6> __ENTITY_CLASS = ProductModel6.class;

/**
 * Supplies the ProductModel6Cursor that the store uses to read and write this entity inside a
 * transaction.
 */
public static final CursorFactory<ProductModel6> __CURSOR_FACTORY = new ProductModel6Cursor.Factory();

static final ProductModel6IdGetter __ID_GETTER = new ProductModel6IdGetter();

public static final ProductModel6_ __INSTANCE = new ProductModel6_();

/**
 * Position 0 and property id 1; true flags it as the ID property, and an id that is still 0 marks
 * an object not yet stored.
 */
public static final io.objectbox.Property<ProductModel6> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public static final io.objectbox.Property<ProductModel6> title = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "title");

public static final io.objectbox.Property<ProductModel6> sku = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "sku");

/**
 * price is a primitive float and always has a value, while salePrice is a boxed Float and may be
 * null.
 */
public static final io.objectbox.Property<ProductModel6> price = new io.objectbox.Property<>(__INSTANCE, 3, 4, float.class, "price");

public static final io.objectbox.Property<ProductModel6> salePrice = new io.objectbox.Property<>(__INSTANCE, 4, 5, Float.class, "salePrice");

public static final io.objectbox.Property<ProductModel6> currency = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "currency");

public static final io.objectbox.Property<ProductModel6> thumbnail = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "thumbnail");

public static final io.objectbox.Property<ProductModel6> alreadySeen = new io.objectbox.Property<>(__INSTANCE, 7, 8, boolean.class, "alreadySeen");

public static final io.objectbox.Property<ProductModel6> inStock = new io.objectbox.Property<>(__INSTANCE, 8, 9, boolean.class, "inStock");

public static final io.objectbox.Property<ProductModel6> url = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "url");

public static final io.objectbox.Property<ProductModel6> description = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "description");

public static final io.objectbox.Property<ProductModel6> retailer = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "retailer");

public static final io.objectbox.Property<ProductModel6> favourited = new io.objectbox.Property<>(__INSTANCE, 12, 13, boolean.class, "favourited");

public static final io.objectbox.Property<ProductModel6> available = new io.objectbox.Property<>(__INSTANCE, 13, 14, boolean.class, "available");

/**
 * Order follows each property's position argument, 0 to 13; append new entries with the next
 * position and id.
 */
@SuppressWarnings("unchecked")
public static final io.objectbox.Property<ProductModel6>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    id,
    title,
    sku,
    price,
    salePrice,
    currency,
    thumbnail,
    alreadySeen,
    inStock,
    url,
    description,
    retailer,
    favourited,
    available
};

public static final io.objectbox.Property<ProductModel6> __ID_PROPERTY = id;

@SuppressWarnings("unchecked")
@Override
public io.objectbox.Property<ProductModel6>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public io.objectbox.Property<ProductModel6> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public io.objectbox.internal.IdGetter<ProductModel6> getIdGetter() {
    return __ID_GETTER;
}

@Override
public io.objectbox.internal.CursorFactory<ProductModel6> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public String getDbName() {
    // The literal repeats __DB_NAME, and the same holds for the name and the 41 returned below, so
    // any change must touch both places.
    return "ProductModel6";
}

@Override
public Class<ProductModel6> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getEntityName() {
    return "ProductModel6";
}

@Override
public int getEntityId() {
    return 41;
}

/**
 * Hands the store the entity's primitive id through getId().
 */
static final class ProductModel6IdGetter implements io.objectbox.internal.IdGetter<ProductModel6> {
    @Override
    public long getId(ProductModel6 object) {
        return object.getId();
    }
}

}
