/*
 * Maps InfoBean objects to rows of the INFO_BEAN SQLite table and back for greenDAO's AbstractDao,
 * which calls these hooks from its insert, update, load and query methods. Each field's ordinal in
 * Properties ties three places together: its column position in createTable, its parameter index
 * in bindValues (ordinal + 1) and its cursor column in readEntity (offset + ordinal). The Long id
 * is the SQLite row id. An insert with a null id lets SQLite pick one, and updateKeyAfterInsert
 * copies it back onto the entity. String fields may be NULL in the table, while the int fields are
 * stored NOT NULL.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.eldero.android.product.component.info.InfoBean;

/** greenDAO DAO of {@link InfoBean} (table "INFO_BEAN"), written in the form greenDAO 3.2.2 generates. */
public class InfoBeanDao extends AbstractDao<InfoBean, Long> {

    /**
     * Must stay equal to the quoted table name written out in createTable and dropTable, since
     * nothing here builds one from the other.
     */
    public static final String TABLENAME = "INFO_BEAN";

    /** Properties of entity InfoBean: the columns, used in query conditions. */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. Id
         * is the only property flagged as key, and it maps to "_id" rather than to an upper-cased
         * field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TitleId = new Property(1, String.class, "titleId", false, "TITLE_ID");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResName = new Property(3, String.class, "resName", false, "RES_NAME");
        public final static Property TitleText = new Property(4, String.class, "titleText", false, "TITLE_TEXT");
        public final static Property TitleSubText = new Property(5, String.class, "titleSubText", false, "TITLE_SUB_TEXT");
        public final static Property Keywords = new Property(6, String.class, "keywords", false, "KEYWORDS");
        public final static Property ImageUrl = new Property(7, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Source = new Property(8, String.class, "source", false, "SOURCE");
        public final static Property Time = new Property(9, String.class, "time", false, "TIME");
        public final static Property Url = new Property(10, String.class, "url", false, "URL");
        public final static Property PoiName = new Property(11, String.class, "poiName", false, "POI_NAME");
        public final static Property Summary = new Property(12, String.class, "summary", false, "SUMMARY");
        /**
         * TopId, OrderId, CommentCount and IsComment are the only int properties. They match the
         * INTEGER NOT NULL columns and are bound and read with no null checks.
         */
        public final static Property TopId = new Property(13, int.class, "topId", false, "TOP_ID");
        public final static Property OrderId = new Property(14, int.class, "orderId", false, "ORDER_ID");
        public final static Property PoiType = new Property(15, String.class, "poiType", false, "POI_TYPE");
        public final static Property PoiLocation = new Property(16, String.class, "poiLocation", false, "POI_LOCATION");
        public final static Property Address = new Property(17, String.class, "address", false, "ADDRESS");
        public final static Property InfoType = new Property(18, String.class, "infoType", false, "INFO_TYPE");
        public final static Property ListType = new Property(19, String.class, "listType", false, "LIST_TYPE");
        public final static Property ZoneId = new Property(20, String.class, "zoneId", false, "ZONE_ID");
        public final static Property ZoneName = new Property(21, String.class, "zoneName", false, "ZONE_NAME");
        public final static Property CommentCount = new Property(22, int.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property IsComment = new Property(23, int.class, "isComment", false, "IS_COMMENT");
        public final static Property ExtraInfo = new Property(24, String.class, "extraInfo", false, "EXTRA_INFO");
        public final static Property AudioTitle = new Property(25, String.class, "audioTitle", false, "AUDIO_TITLE");
        public final static Property ShareUrl = new Property(26, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property Flag = new Property(27, String.class, "flag", false, "FLAG");
        public final static Property FromType = new Property(28, String.class, "fromType", false, "FROM_TYPE");
        public final static Property AudioUrl = new Property(29, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property AudioTime = new Property(30, String.class, "audioTime", false, "AUDIO_TIME");
        public final static Property TagColor = new Property(31, String.class, "tagColor", false, "TAG_COLOR");
        public final static Property TagName = new Property(32, String.class, "tagName", false, "TAG_NAME");
        public final static Property VisitCount = new Property(33, String.class, "visitCount", false, "VISIT_COUNT");
        /**
         * The last ordinal is 34, so there are 35 columns: bindValues' highest index is 35 and
         * readEntity's highest column is offset + 34. A new field needs a new ordinal here and
         * matching entries in createTable, bindValues and readEntity.
         */
        public final static Property LimitStart = new Property(34, String.class, "limitStart", false, "LIMIT_START");
    }

    /**
     * Builds the DAO from the table configuration alone; the second constructor also hands
     * AbstractDao the owning DaoSession.
     */
    public InfoBeanDao(DaoConfig config) {
        super(config);
    }

    public InfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must follow the Properties ordinals. AUTOINCREMENT on _id makes SQLite
        // give each new row an id above any it has used in this table, so ids of deleted rows are
        // not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE_ID\" TEXT ," +
                "\"RESOURCE_ID\" TEXT ," +
                "\"RES_NAME\" TEXT ," +
                "\"TITLE_TEXT\" TEXT ," +
                "\"TITLE_SUB_TEXT\" TEXT ," +
                "\"KEYWORDS\" TEXT ," +
                "\"IMAGE_URL\" TEXT ," +
                "\"SOURCE\" TEXT ," +
                "\"TIME\" TEXT ," +
                "\"URL\" TEXT ," +
                "\"POI_NAME\" TEXT ," +
                "\"SUMMARY\" TEXT ," +
                "\"TOP_ID\" INTEGER NOT NULL ," +
                "\"ORDER_ID\" INTEGER NOT NULL ," +
                "\"POI_TYPE\" TEXT ," +
                "\"POI_LOCATION\" TEXT ," +
                "\"ADDRESS\" TEXT ," +
                "\"INFO_TYPE\" TEXT ," +
                "\"LIST_TYPE\" TEXT ," +
                "\"ZONE_ID\" TEXT ," +
                "\"ZONE_NAME\" TEXT ," +
                "\"COMMENT_COUNT\" INTEGER NOT NULL ," +
                "\"IS_COMMENT\" INTEGER NOT NULL ," +
                "\"EXTRA_INFO\" TEXT ," +
                "\"AUDIO_TITLE\" TEXT ," +
                "\"SHARE_URL\" TEXT ," +
                "\"FLAG\" TEXT ," +
                "\"FROM_TYPE\" TEXT ," +
                "\"AUDIO_URL\" TEXT ," +
                "\"AUDIO_TIME\" TEXT ," +
                "\"TAG_COLOR\" TEXT ," +
                "\"TAG_NAME\" TEXT ," +
                "\"VISIT_COUNT\" TEXT ," +
                "\"LIMIT_START\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoBean entity) {
        // Statements may be reused across entities, and every String below is bound only when
        // non-null. Clearing first resets all parameters to NULL, so a null field writes NULL
        // rather than the value bound for a previous entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which for an INTEGER PRIMARY KEY column makes SQLite
        // assign a new row id on insert. A non-null id is written as given, so on a plain INSERT
        // an id already in the table breaks the primary key constraint.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // SQLite numbers statement parameters from 1, so each index is the property ordinal plus
        // one; for example, TitleId has ordinal 1 and binds at 2.
        String titleId = entity.getTitleId();
        if (titleId != null) {
            stmt.bindString(2, titleId);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }

        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(4, resName);
        }

        String titleText = entity.getTitleText();
        if (titleText != null) {
            stmt.bindString(5, titleText);
        }

        String titleSubText = entity.getTitleSubText();
        if (titleSubText != null) {
            stmt.bindString(6, titleSubText);
        }

        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(7, keywords);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }

        String poiName = entity.getPoiName();
        if (poiName != null) {
            stmt.bindString(12, poiName);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(13, summary);
        }
        // Primitive ints cannot be null, so both are bound unconditionally: TopId (ordinal 13)
        // goes to index 14 and OrderId (ordinal 14) to 15.
        stmt.bindLong(14, entity.getTopId());
        stmt.bindLong(15, entity.getOrderId());

        String poiType = entity.getPoiType();
        if (poiType != null) {
            stmt.bindString(16, poiType);
        }

        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(17, poiLocation);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }

        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(19, infoType);
        }

        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(20, listType);
        }

        String zoneId = entity.getZoneId();
        if (zoneId != null) {
            stmt.bindString(21, zoneId);
        }

        String zoneName = entity.getZoneName();
        if (zoneName != null) {
            stmt.bindString(22, zoneName);
        }
        // CommentCount and IsComment, ordinals 22 and 23, fill indexes 23 and 24, between the
        // ZoneName and ExtraInfo strings.
        stmt.bindLong(23, entity.getCommentCount());
        stmt.bindLong(24, entity.getIsComment());

        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(25, extraInfo);
        }

        String audioTitle = entity.getAudioTitle();
        if (audioTitle != null) {
            stmt.bindString(26, audioTitle);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(27, shareUrl);
        }

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(28, flag);
        }

        String fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindString(29, fromType);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(30, audioUrl);
        }

        String audioTime = entity.getAudioTime();
        if (audioTime != null) {
            stmt.bindString(31, audioTime);
        }

        String tagColor = entity.getTagColor();
        if (tagColor != null) {
            stmt.bindString(32, tagColor);
        }

        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(33, tagName);
        }

        String visitCount = entity.getVisitCount();
        if (visitCount != null) {
            stmt.bindString(34, visitCount);
        }

        // LimitStart has the last ordinal, 34, so it takes index 35, the highest parameter the
        // statement has.
        String limitStart = entity.getLimitStart();
        if (limitStart != null) {
            stmt.bindString(35, limitStart);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoBean entity) {
        // Wraps the Android statement so that both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null when it is NULL. The offset is where this
        // entity's columns start in the cursor row: 0 for a plain query on this table, higher when
        // its columns follow others.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InfoBean readEntity(Cursor cursor, int offset) {
        // Creates an empty InfoBean and fills it through the three-argument readEntity, so the
        // column mapping exists in one place only.
        InfoBean entity = new InfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InfoBean entity, int offset) {
        // The cursor column is offset plus the property ordinal: with offset 5, Id comes from
        // column 5 and TitleId from column 6. The isNull check keeps a NULL id as null instead of
        // the 0 that getLong would return.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitleText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitleSubText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKeywords(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPoiName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSummary(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // The NOT NULL int columns are read with getInt directly; TopId and OrderId sit at offset
        // + 13 and + 14, mirroring bind indexes 14 and 15.
        entity.setTopId(cursor.getInt(offset + 13));
        entity.setOrderId(cursor.getInt(offset + 14));
        entity.setPoiType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPoiLocation(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAddress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInfoType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setListType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setZoneId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setZoneName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // CommentCount and IsComment come from offset + 22 and + 23, the counterparts of bind
        // indexes 23 and 24.
        entity.setCommentCount(cursor.getInt(offset + 22));
        entity.setIsComment(cursor.getInt(offset + 23));
        entity.setExtraInfo(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAudioTitle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setShareUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFlag(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFromType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAudioUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAudioTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTagColor(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTagName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setVisitCount(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Reading ends at offset + 34, the last of the 35 columns declared in createTable.
        entity.setLimitStart(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    @Override
    protected final Long updateKeyAfterInsert(InfoBean entity, long rowId) {
        // Receives the row id SQLite reported for the insert; because _id is the row id, that
        // value is the key. For example, a new row given row id 42 sets the entity's id to 42 and
        // returns 42 to AbstractDao as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InfoBean entity) {
        // A null entity yields null; otherwise returns the id, which stays null until the entity
        // has been inserted or given one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InfoBean entity) {
        // Unlike getKey, this expects a non-null entity. It returns false while the id is null,
        // which marks an entity that has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that InfoBean instances may be changed after creation,
        // which updateKeyAfterInsert relies on to write the new id into the entity.
        return true;
    }
}
