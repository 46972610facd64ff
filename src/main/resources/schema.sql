-- The tables that the DAOs read, with the columns that their SQL names.
CREATE TABLE IF NOT EXISTS item (
  itemID INT NOT NULL PRIMARY KEY,
  ownerID INT,
  ownerName VARCHAR(64),
  media_type VARCHAR(32),
  title VARCHAR(255),
  picurl VARCHAR(255),
  channelID INT,
  pubDate DATETIME,
  is_checked INT,
  totalTime INT,
  code VARCHAR(64),
  tags VARCHAR(255),
  download_enable TINYINT(1),
  item_source VARCHAR(16)
);

CREATE TABLE IF NOT EXISTS td_item_analyse_all (
  itemID INT NOT NULL PRIMARY KEY,
  p INT,
  d INT,
  v INT,
  r INT,
  s FLOAT
);

CREATE TABLE IF NOT EXISTS user (
  userID INT NOT NULL PRIMARY KEY,
  username VARCHAR(64),
  nickname VARCHAR(64),
  email VARCHAR(128),
  userpic VARCHAR(255),
  area_id INT,
  director TINYINT(1)
);

CREATE TABLE IF NOT EXISTS user_stat (
  UserId INT NOT NULL PRIMARY KEY,
  ProgramAmount INT,
  ByOrderAmount INT
);
