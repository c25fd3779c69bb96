CREATE TABLE IF NOT EXISTS channelylytoken (
    cytId BIGINT AUTO_INCREMENT PRIMARY KEY,
    clientId VARCHAR(64) NOT NULL,
    clientSecret VARCHAR(128) NOT NULL,
    accessToken VARCHAR(255)
);
