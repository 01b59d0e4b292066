/*
 * Describes the SentSmartResponse entity to the ObjectBox store: a singleton instance, four typed
 * Property handles for building queries, and the names, entity id, cursor factory and id getter
 * that the EntityInfo methods return. All of it is static and final and is set once when the class
 * loads, so each getter hands back the same shared object on every call.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SentSmartResponse". Can be used for QueryBuilder and for referencing DB
 * names.
 */
public final class SentSmartResponse_ implements EntityInfo<SentSmartResponse> {

  /**
   * Must stay above the properties, because their constructors take this instance; if the order
   * were swapped, static initialisation would pass them null.
   */
  public static final SentSmartResponse_ __INSTANCE = new SentSmartResponse_();

  /**
   * The arguments are ordinal, property id, Java type and name; the extra true and name mark _id
   * as the ID property and give its database name.
   */
  public static final Property<SentSmartResponse> _id =
      new Property<>(__INSTANCE, 0, 1, Long.class, "_id", true, "_id");
  public static final Property<SentSmartResponse> conversationId =
      new Property<>(__INSTANCE, 1, 2, String.class, "conversationId");
  public static final Property<SentSmartResponse> id =
      new Property<>(__INSTANCE, 2, 3, String.class, "id");
  public static final Property<SentSmartResponse> message =
      new Property<>(__INSTANCE, 3, 4, String.class, "message");

  /**
   * Array slots follow the ordinals 0 to 3, and a raw array is used because Java cannot create a
   * generic array.
   */
  @SuppressWarnings("unchecked")
  public static final Property<SentSmartResponse>[] __ALL_PROPERTIES =
      new Property[] {_id, conversationId, id, message};

  public static final Property<SentSmartResponse> __ID_PROPERTY = _id;

  public static final String __DB_NAME = "SentSmartResponse";
  public static final int __ENTITY_ID = 14;
  public static final String __ENTITY_NAME = "SentSmartResponse";
  public static final Class<SentSmartResponse> __ENTITY_CLASS = SentSmartResponse.class;
  public static final CursorFactory<SentSmartResponse> __CURSOR_FACTORY =
      new SentSmartResponseCursor.Factory();
  static final SentSmartResponseIdGetter __ID_GETTER = new SentSmartResponseIdGetter();

  static final class SentSmartResponseIdGetter implements IdGetter<SentSmartResponse> {
    @Override
    public long getId(SentSmartResponse object) {
      // A null _id becomes 0, which ObjectBox reads as an object that has not been stored yet, so
      // a put assigns it a new id.
      Long _id = object.get_id();
      return _id != null ? _id : 0;
    }
  }

  @Override
  public Class<SentSmartResponse> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<SentSmartResponse>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<SentSmartResponse> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<SentSmartResponse> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<SentSmartResponse> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }
}
