/*
 * Describes the SettingsModel19 entity to the ObjectBox store through 29 typed Property handles,
 * covering on/off flags, int counters, text values and one Date. The handles are used for building
 * queries and for looking up database names. The EntityInfo methods return fixed names, the entity
 * id, a cursor factory and an id getter. Every value is a static constant set at class load, so
 * each getter returns the same shared object rather than a new one.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "SettingsModel19". Can be used for QueryBuilder and for referencing DB
 * names.
 */
public final class SettingsModel19_ implements EntityInfo<SettingsModel19> {

  /**
   * Declared before the properties because each Property constructor takes this instance; if it
   * were moved below them, static initialisation would hand them null.
   */
  public static final SettingsModel19_ __INSTANCE = new SettingsModel19_();

  /**
   * Ordinal 0 with property id 1; the trailing true and name make _id the key property.
   */
  public static final Property<SettingsModel19> _id =
      new Property<>(__INSTANCE, 0, 1, Long.class, "_id", true, "_id");
  /**
   * In this class each property id is its ordinal plus one, for example merchantChannelOrdinal
   * with ordinal 28 and id 29. The ordinals run from 0 to 28 with no gaps.
   */
  public static final Property<SettingsModel19> barcodeEnabled =
      new Property<>(__INSTANCE, 1, 2, boolean.class, "barcodeEnabled");
  public static final Property<SettingsModel19> showInstagramLink =
      new Property<>(__INSTANCE, 2, 3, boolean.class, "showInstagramLink");
  public static final Property<SettingsModel19> blackBookEnabled =
      new Property<>(__INSTANCE, 3, 4, boolean.class, "blackBookEnabled");
  /**
   * catalogEnabled uses the boxed Boolean, so it can hold null, unlike the primitive boolean flags
   * around it; optional, twoWayVideoCall, whatsapp, email and sms below are also boxed.
   */
  public static final Property<SettingsModel19> catalogEnabled =
      new Property<>(__INSTANCE, 4, 5, Boolean.class, "catalogEnabled");
  public static final Property<SettingsModel19> eLearningEnabled =
      new Property<>(__INSTANCE, 5, 6, boolean.class, "eLearningEnabled");
  /**
   * supportType is a primitive int, as are blackBookQuota, requestTimer, maximumChats and
   * merchantChannelOrdinal, so none of them can be null.
   */
  public static final Property<SettingsModel19> supportType =
      new Property<>(__INSTANCE, 6, 7, int.class, "supportType");
  public static final Property<SettingsModel19> merchantIds =
      new Property<>(__INSTANCE, 7, 8, String.class, "merchantIds");
  public static final Property<SettingsModel19> faqUrl =
      new Property<>(__INSTANCE, 8, 9, String.class, "faqUrl");
  public static final Property<SettingsModel19> blackBookQuota =
      new Property<>(__INSTANCE, 9, 10, int.class, "blackBookQuota");
  public static final Property<SettingsModel19> requestTimer =
      new Property<>(__INSTANCE, 10, 11, int.class, "requestTimer");
  public static final Property<SettingsModel19> currencyCode =
      new Property<>(__INSTANCE, 11, 12, String.class, "currencyCode");
  /**
   * lastSaleDate is the only java.util.Date property; ObjectBox stores dates as millisecond
   * timestamps.
   */
  public static final Property<SettingsModel19> lastSaleDate =
      new Property<>(__INSTANCE, 12, 13, Date.class, "lastSaleDate");
  public static final Property<SettingsModel19> lastSaleConversationId =
      new Property<>(__INSTANCE, 13, 14, String.class, "lastSaleConversationId");
  public static final Property<SettingsModel19> addLiveChatToBlackBookEnabled =
      new Property<>(__INSTANCE, 14, 15, boolean.class, "addLiveChatToBlackBookEnabled");
  public static final Property<SettingsModel19> proTipsEnabled =
      new Property<>(__INSTANCE, 15, 16, boolean.class, "proTipsEnabled");
  public static final Property<SettingsModel19> version =
      new Property<>(__INSTANCE, 16, 17, String.class, "version");
  public static final Property<SettingsModel19> optional =
      new Property<>(__INSTANCE, 17, 18, Boolean.class, "optional");
  public static final Property<SettingsModel19> twoWayVideoCall =
      new Property<>(__INSTANCE, 18, 19, Boolean.class, "twoWayVideoCall");
  public static final Property<SettingsModel19> whatsapp =
      new Property<>(__INSTANCE, 19, 20, Boolean.class, "whatsapp");
  public static final Property<SettingsModel19> email =
      new Property<>(__INSTANCE, 20, 21, Boolean.class, "email");
  public static final Property<SettingsModel19> sms =
      new Property<>(__INSTANCE, 21, 22, Boolean.class, "sms");
  public static final Property<SettingsModel19> archive =
      new Property<>(__INSTANCE, 22, 23, boolean.class, "archive");
  public static final Property<SettingsModel19> assistant =
      new Property<>(__INSTANCE, 23, 24, boolean.class, "assistant");
  public static final Property<SettingsModel19> explicitFilterEnabled =
      new Property<>(__INSTANCE, 24, 25, boolean.class, "explicitFilterEnabled");
  public static final Property<SettingsModel19> shoppableStories =
      new Property<>(__INSTANCE, 25, 26, boolean.class, "shoppableStories");
  public static final Property<SettingsModel19> maximumChats =
      new Property<>(__INSTANCE, 26, 27, int.class, "maximumChats");
  public static final Property<SettingsModel19> emojiReactions =
      new Property<>(__INSTANCE, 27, 28, String.class, "emojiReactions");
  public static final Property<SettingsModel19> merchantChannelOrdinal =
      new Property<>(__INSTANCE, 28, 29, int.class, "merchantChannelOrdinal");

  /**
   * Holds all 29 properties, and each array index equals that property's ordinal, from _id at 0 to
   * merchantChannelOrdinal at 28. A new property has to be placed at the index that matches its
   * ordinal. The raw array is needed because Java cannot create a generic array.
   */
  @SuppressWarnings("unchecked")
  public static final Property<SettingsModel19>[] __ALL_PROPERTIES =
      new Property[] {
    _id,
    barcodeEnabled,
    showInstagramLink,
    blackBookEnabled,
    catalogEnabled,
    eLearningEnabled,
    supportType,
    merchantIds,
    faqUrl,
    blackBookQuota,
    requestTimer,
    currencyCode,
    lastSaleDate,
    lastSaleConversationId,
    addLiveChatToBlackBookEnabled,
    proTipsEnabled,
    version,
    optional,
    twoWayVideoCall,
    whatsapp,
    email,
    sms,
    archive,
    assistant,
    explicitFilterEnabled,
    shoppableStories,
    maximumChats,
    emojiReactions,
    merchantChannelOrdinal
  };

  /**
   * Points to the same object as _id, so getIdProperty and queries on _id use one handle.
   */
  public static final Property<SettingsModel19> __ID_PROPERTY = _id;

  public static final String __DB_NAME = "SettingsModel19";
  public static final int __ENTITY_ID = 45;
  public static final String __ENTITY_NAME = "SettingsModel19";
  public static final Class<SettingsModel19> __ENTITY_CLASS = SettingsModel19.class;
  /**
   * Supplies the SettingsModel19Cursor that ObjectBox uses to read and write this entity.
   */
  public static final CursorFactory<SettingsModel19> __CURSOR_FACTORY =
      new SettingsModel19Cursor.Factory();
  static final SettingsModel19IdGetter __ID_GETTER = new SettingsModel19IdGetter();

  static final class SettingsModel19IdGetter implements IdGetter<SettingsModel19> {
    @Override
    public long getId(SettingsModel19 object) {
      // A stored object returns its _id; a null _id becomes 0, which ObjectBox treats as not yet
      // stored, so a put assigns a new id.
      Long _id = object.get_id();
      return _id != null ? _id : 0;
    }
  }

  @Override
  public Class<SettingsModel19> getEntityClass() {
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
  public Property<SettingsModel19>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<SettingsModel19> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<SettingsModel19> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<SettingsModel19> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }
}
