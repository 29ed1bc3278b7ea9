CREATE TABLE student (
    id INT PRIMARY KEY,
    name VARCHAR(50) NOT NULL
);

INSERT INTO student (id, name) VALUES (1, 'Ada');
SELECT name FROM student WHERE id = 1;
