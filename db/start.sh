#!/usr/bin/env bash
# Installs Debian's mariadb-server when it is missing, starts it when it is not running, creates
# the database and its user on localhost and loads the schema. Run as root.
set -euo pipefail
cd "$(dirname "$0")/.."
DB_NAME=${DB_NAME:-middleware}
DB_USER=${DB_USER:-middleware}
DB_PASSWORD=${DB_PASSWORD:-middleware}

if ! command -v mariadbd >/dev/null && [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	service mariadb start || { mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld && (mysqld_safe >/dev/null 2>&1 &); }
	for i in $(seq 30); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb <<SQL
CREATE DATABASE IF NOT EXISTS $DB_NAME;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL ON $DB_NAME.* TO '$DB_USER'@'localhost';
SQL
mariadb "$DB_NAME" < src/main/resources/schema.sql
