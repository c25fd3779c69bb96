CREATE TABLE IF NOT EXISTS channelprintrespmapping (
    channelId BIGINT NOT NULL,
    channelStatusCode VARCHAR(32) NOT NULL,
    channelStatusName VARCHAR(255),
    platformStatusCode INT,
    PRIMARY KEY (channelId, channelStatusCode)
);
