-- Schema of the poem database (poems.db), run when the app creates the database itself.
-- POEM_DETAILS: TITLE and DESCRIPTION (HTML) as stored, READ and FAVOURITE "0" or "1".
CREATE TABLE IF NOT EXISTS POEM_DETAILS (
    ID INTEGER PRIMARY KEY,
    CATEGORY_ID INTEGER,
    TITLE TEXT,
    DESCRIPTION TEXT,
    READ TEXT DEFAULT '0',
    FAVOURITE TEXT DEFAULT '0'
);
-- The authors of "Poems by Author": TYPE_ID is the CATEGORY_ID of the author's poems.
CREATE TABLE IF NOT EXISTS CATEGORY_DETAILS (
    ID INTEGER PRIMARY KEY,
    NAME TEXT,
    PROFESSION TEXT,
    TYPE_ID INTEGER
);
