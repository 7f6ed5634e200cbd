/*
 * Supplies a fresh paging source on each invoke. The owning SettingsRepository's article DAO is
 * queried with a newly acquired statement, so no query object is shared between sources.
 */
package app.data.repository;


import app.db.dao.ArticleDao;
import app.db.dao.QueryPagingSource;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.jvm.functions.Function0;

/**
 * Builds a QueryPagingSource over articles, filtered by the isFeatured flag fixed when this object was
 * built.
 */
public final class FeaturedArticlesQuery implements Function0 {
    public final boolean f$0;
    public final SettingsRepository f$1;

    public FeaturedArticlesQuery(SettingsRepository settingsRepository, boolean z) {
        this.f$1 = settingsRepository;
        this.f$0 = z;
    }

    @Override
    public final Object invoke() {
        SettingsRepository settingsRepository = this.f$1;
        Intrinsics.checkNotNullParameter(settingsRepository, "this$0");
        ArticleDao articleDao = settingsRepository.articlesDao;
        articleDao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM articles WHERE isFeatured=?", 1);
        // The boolean is bound as a long: true becomes 1 and false becomes 0. So f$0 = true
        // matches rows with isFeatured = 1.
        acquire.bindLong(1, this.f$0 ? 1L : 0L);
        return new QueryPagingSource(articleDao, acquire, (RoomDatabase) articleDao.database, new String[]{"articles"}, 0);
    }
}
