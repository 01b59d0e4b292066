/*
 * Describes the PendingReminder entity to ObjectBox: a long key id, four strings for reminder and
 * contact data, a Date, and a repeat setting stored as a String through a converter. The constants
 * are built once at class load. Every EntityInfo getter returns one of them, so the store and the
 * cursor share the same objects.
 */
package com.selvivo.hero.cache.objectbox.model;

import com.selvivo.hero.entities.contacts.Reminder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * ObjectBox metadata for PendingReminder.
 */
public final class PendingReminder_ implements EntityInfo<PendingReminder> {
  public final static String __DB_NAME = "PendingReminder";

  public final static int __ENTITY_ID = 12;

  public final static String __ENTITY_NAME = "PendingReminder";

  public final static Class<PendingReminder> __ENTITY_CLASS = PendingReminder.class;

  /**
   * Uses PendingReminderCursor.Factory, which builds the cursor that reads and writes these
   * entities.
   */
  public final static CursorFactory<PendingReminder> __CURSOR_FACTORY = new PendingReminderCursor.Factory();

  final static PendingReminderIdGetter __ID_GETTER = new PendingReminderIdGetter();

  public final static PendingReminder_ __INSTANCE = new PendingReminder_();

  // Properties are created after __INSTANCE so they reference the initialized instance
  public final static Property<PendingReminder> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<PendingReminder> reminderId = new Property<>(__INSTANCE, 1, 2, String.class, "reminderId");

  public final static Property<PendingReminder> bbContactId = new Property<>(__INSTANCE, 2, 3, String.class, "bbContactId");

  public final static Property<PendingReminder> bbContactName = new Property<>(__INSTANCE, 3, 4, String.class, "bbContactName");

  /**
   * Declared with the Date type, so the value on the entity is a java.util.Date.
   */
  public final static Property<PendingReminder> reminderDate = new Property<>(__INSTANCE, 4, 5, Date.class, "reminderDate");

  public final static Property<PendingReminder> title = new Property<>(__INSTANCE, 5, 6, String.class, "title");

  /**
   * The extra arguments say this is not the ID, give its DB name, and name the converter and the
   * entity-side type. The entity holds a Reminder.RepeatType, while the store keeps the String
   * that the converter produces.
   */
  public final static Property<PendingReminder> whenToRepeat = new Property<>(__INSTANCE, 6, 7, String.class, "whenToRepeat", false, "whenToRepeat", PendingReminder.RepeatTypeConverter.class, Reminder.RepeatType.class);

  /**
   * Order matters: each property's ordinal, from 0 to 6, matches its index in this array.
   */
  public final static Property<PendingReminder>[] __ALL_PROPERTIES = new Property[]{
          id,
          reminderId,
          bbContactId,
          bbContactName,
          reminderDate,
          title,
          whenToRepeat
  };

  public final static Property<PendingReminder> __ID_PROPERTY = id;

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<PendingReminder>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<PendingReminder> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<PendingReminder> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public CursorFactory<PendingReminder> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<PendingReminder> getIdGetter() {
    return __ID_GETTER;
  }

  static final class PendingReminderIdGetter implements IdGetter<PendingReminder> {
    @Override
    public long getId(PendingReminder object) {
      // Returns the primitive long key directly, with none of the null handling the Long-keyed
      // AssociateEventModel needs.
      return object.getId();
    }
  }
}
