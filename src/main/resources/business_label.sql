CREATE TABLE business_label (
    business_label_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    business_id VARCHAR(64) NOT NULL,
    label_code VARCHAR(64) NOT NULL,
    label_name VARCHAR(128),
    item_code VARCHAR(64),
    item_name VARCHAR(128),
    label_state INT
);
