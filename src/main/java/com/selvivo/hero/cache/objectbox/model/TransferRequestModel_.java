/*
 * Describes the TransferRequestModel entity to ObjectBox with three properties: the numeric _id
 * key, a String id and a boolean read flag. The EntityInfo methods return fixed names, the entity
 * id, a cursor factory and an id getter. Everything is static and final and is built once at class
 * load in declaration order.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TransferRequestModel". Can be used for QueryBuilder and for referencing DB
 * names.
 */
public final class TransferRequestModel_ implements EntityInfo<TransferRequestModel> {

  /**
   * Has to precede the properties, since their constructors receive this instance and would get
   * null if it were declared later.
   */
  public static final TransferRequestModel_ __INSTANCE = new TransferRequestModel_();

  public static final Property<TransferRequestModel> _id =
      new Property<>(__INSTANCE, 0, 1, Long.class, "_id", true, "_id");
  /**
   * This String id is an ordinary property separate from the numeric _id key; only _id is flagged
   * as the ID.
   */
  public static final Property<TransferRequestModel> id =
      new Property<>(__INSTANCE, 1, 2, String.class, "id");
  /**
   * Stored as a primitive boolean, so read has no null state.
   */
  public static final Property<TransferRequestModel> read =
      new Property<>(__INSTANCE, 2, 3, boolean.class, "read");

  /**
   * Three slots in ordinal order 0 to 2; the raw array is needed because Java cannot create a
   * generic array.
   */
  @SuppressWarnings("unchecked")
  public static final Property<TransferRequestModel>[] __ALL_PROPERTIES =
      new Property[] {_id, id, read};

  public static final Property<TransferRequestModel> __ID_PROPERTY = _id;

  public static final String __DB_NAME = "TransferRequestModel";
  public static final int __ENTITY_ID = 7;
  public static final String __ENTITY_NAME = "TransferRequestModel";
  public static final Class<TransferRequestModel> __ENTITY_CLASS = TransferRequestModel.class;
  public static final CursorFactory<TransferRequestModel> __CURSOR_FACTORY =
      new TransferRequestModelCursor.Factory();
  static final TransferRequestModelIdGetter __ID_GETTER = new TransferRequestModelIdGetter();

  static final class TransferRequestModelIdGetter implements IdGetter<TransferRequestModel> {
    @Override
    public long getId(TransferRequestModel object) {
      // A null _id yields 0, which ObjectBox takes to mean the object is new, so a put assigns a
      // fresh id.
      Long _id = object.get_id();
      return _id != null ? _id : 0;
    }
  }

  @Override
  public Class<TransferRequestModel> getEntityClass() {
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
  public Property<TransferRequestModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<TransferRequestModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<TransferRequestModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<TransferRequestModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }
}
