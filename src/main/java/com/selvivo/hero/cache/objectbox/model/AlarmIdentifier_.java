/*
 * Describes the AlarmIdentifier entity to ObjectBox: its names, type ID, class, cursor factory, ID
 * getter and three properties. All of these are static constants built at class load. The
 * EntityInfo getters only return them, so the store and AlarmIdentifierCursor read the same
 * objects.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for AlarmIdentifier.
 */
public final class AlarmIdentifier_ implements EntityInfo<AlarmIdentifier> {
  public final static String __DB_NAME = "AlarmIdentifier";

  public final static int __ENTITY_ID = 13;

  public final static String __ENTITY_NAME = "AlarmIdentifier";

  public final static Class<AlarmIdentifier> __ENTITY_CLASS = AlarmIdentifier.class;

  /**
   * Created during class initialization, before __INSTANCE. AlarmIdentifierCursor in turn reads
   * __ID_GETTER and the property IDs from this class.
   */
  public final static CursorFactory<AlarmIdentifier> __CURSOR_FACTORY = new AlarmIdentifierCursor.Factory();

  final static AlarmIdentifierIdGetter __ID_GETTER = new AlarmIdentifierIdGetter();

  public final static AlarmIdentifier_ __INSTANCE = new AlarmIdentifier_();

  // Properties are created after __INSTANCE so they reference the initialized instance
  public final static Property<AlarmIdentifier> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Arguments give the ordinal, then the property ID. Here alarmId sits at index 1 of
   * __ALL_PROPERTIES and has ID 2, which the cursor's put uses to label its int value.
   */
  public final static Property<AlarmIdentifier> alarmId = new Property<>(__INSTANCE, 1, 2, int.class, "alarmId");

  public final static Property<AlarmIdentifier> reminderId = new Property<>(__INSTANCE, 2, 3, String.class, "reminderId");

  public final static Property<AlarmIdentifier>[] __ALL_PROPERTIES = new Property[]{
          id,
          alarmId,
          reminderId
  };

  public final static Property<AlarmIdentifier> __ID_PROPERTY = id;

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<AlarmIdentifier>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<AlarmIdentifier> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<AlarmIdentifier> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public CursorFactory<AlarmIdentifier> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<AlarmIdentifier> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * Returns the entity's long id as it is; there is no null case, since the key property is a
   * primitive long.
   */
  static final class AlarmIdentifierIdGetter implements IdGetter<AlarmIdentifier> {
    @Override
    public long getId(AlarmIdentifier object) {
      return object.getId();
    }
  }
}
