/*
 * Metadata for the AssociateEventModel entity: a nullable Long key _id, a string id and a boolean
 * read. The static constants are built once at class load and returned by the EntityInfo getters.
 * AssociateEventModelCursor takes its property IDs and ID getter from them.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for AssociateEventModel.
 */
public final class AssociateEventModel_ implements EntityInfo<AssociateEventModel> {
  public final static String __DB_NAME = "AssociateEventModel";

  public final static int __ENTITY_ID = 6;

  public final static String __ENTITY_NAME = "AssociateEventModel";

  public final static Class<AssociateEventModel> __ENTITY_CLASS = AssociateEventModel.class;

  public final static CursorFactory<AssociateEventModel> __CURSOR_FACTORY = new AssociateEventModelCursor.Factory();

  final static AssociateEventModelIdGetter __ID_GETTER = new AssociateEventModelIdGetter();

  public final static AssociateEventModel_ __INSTANCE = new AssociateEventModel_();

  // Properties are created after __INSTANCE so they reference the initialized instance
  public final static Property<AssociateEventModel> _id = new Property<>(__INSTANCE, 0, 1, Long.class, "_id", true, "_id");

  /**
   * The string id is an ordinary property with ID 2 and is separate from the key _id. The cursor
   * stores it only when it is not null.
   */
  public final static Property<AssociateEventModel> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");

  public final static Property<AssociateEventModel> read = new Property<>(__INSTANCE, 2, 3, boolean.class, "read");

  public final static Property<AssociateEventModel>[] __ALL_PROPERTIES = new Property[]{
          _id,
          id,
          read
  };

  /**
   * The key is _id, not the property named id.
   */
  public final static Property<AssociateEventModel> __ID_PROPERTY = _id;

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<AssociateEventModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<AssociateEventModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<AssociateEventModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public CursorFactory<AssociateEventModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<AssociateEventModel> getIdGetter() {
    return __ID_GETTER;
  }

  static final class AssociateEventModelIdGetter implements IdGetter<AssociateEventModel> {
    @Override
    public long getId(AssociateEventModel object) {
      // A null _id maps to 0, the same value the cursor's put sends for an unsaved object, so both
      // agree on a missing key. For example, a newly built object whose _id is null gives 0 here.
      Long id = object.get_id();
      return id != null ? id : 0;
    }
  }
}
