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
-- Sample poems and authors (as in stubs/data/storage/poems.db), only into an empty database:
-- the local copy the app makes when it has no downloaded one.
INSERT INTO POEM_DETAILS (ID, CATEGORY_ID, TITLE, DESCRIPTION) SELECT * FROM (VALUES
    (1, 700, 'Morning Bread',
     'The baker lights the lamp at four,<br>the street is blue and still;<br>by six the town comes through his door<br>and leaves with loaves to fill.'),
    (2, 700, 'Small Rain',
     'A small rain taps the garden gate<br>as if it had a key,<br>then, finding no one there to wait,<br>goes on to find the sea.'),
    (3, 702, 'The Puddle Ship',
     'I sailed a leaf across the lane,<br>a captain brave and small;<br>it sank beside the weather vane,<br>but that was fine with all.'),
    (4, 704, 'Another Candle',
     'One more candle, one more year,<br>one more song around the cake;<br>make a wish and hold it near,<br>keep it for the wishing''s sake.'),
    (5, 705, 'Two Chairs',
     'Two chairs beside a kitchen fire,<br>two cups that never match;<br>a friend is one who does not tire<br>of lifting up the latch.'),
    (6, 708, 'The Lighthouse Keeper',
     'He counted ships the way some count<br>the beads upon a string,<br>and every light he kept on watch<br>was one more quiet thing.'),
    (7, 715, 'Letters',
     'I wrote your name on winter glass,<br>it faded with my breath;<br>I wrote it on the summer grass<br>and there it keeps its depth.'),
    (8, 715, 'Harbour',
     'You are the harbour and the tide,<br>the rope, the rusted ring;<br>whatever weather waits outside,<br>you are the anchoring.'),
    (9, 724, 'Birch Wood',
     'The birches stand in paper coats<br>and whisper in the cold;<br>the river sings its silver notes<br>to stones that grow not old.'),
    (10, 724, 'First Snow',
     'The first snow fell on fence and field<br>as softly as a thought,<br>and all the hard things it concealed<br>were, for a while, forgot.'),
    (11, 801, 'Lantern Road',
     'Walk the lantern road with me<br>where the hedges lean to hear;<br>every light a company,<br>every dark a little near.'),
    (12, 802, 'The Clockmaker',
     'Tick by tick he builds the hour<br>from springs as fine as hair,<br>and gives each little wheel its power<br>to carry time with care.')
) WHERE NOT EXISTS (SELECT 1 FROM POEM_DETAILS);
INSERT INTO CATEGORY_DETAILS SELECT * FROM (VALUES
    (1, 'Mara Vell', 'Poet', 801),
    (2, 'Tomas Reed', 'Clockmaker and poet', 802)
) WHERE NOT EXISTS (SELECT 1 FROM CATEGORY_DETAILS);
