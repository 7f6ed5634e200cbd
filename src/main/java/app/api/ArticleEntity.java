package app.api;

/** An article of the news feed (GET articles). Only a type here: no caller reads its fields yet. */
public class ArticleEntity {
}
