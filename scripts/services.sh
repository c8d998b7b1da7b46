#!/usr/bin/env bash
# Installs (Debian packages) and starts what the service and its tests need on this machine:
# Redis, MariaDB (database and user "spider") and PostgreSQL (database and user "spider",
# for the SQL plug-in tests). Safe to run again.
set -euo pipefail

need=()
command -v redis-server >/dev/null || need+=(redis-server)
command -v mariadbd >/dev/null || need+=(mariadb-server)
ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1 || need+=(postgresql)
if [ ${#need[@]} -gt 0 ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes --bind 127.0.0.1 >/dev/null
mysqladmin ping >/dev/null 2>&1 || service mariadb start >/dev/null
pg_lsclusters -h | grep -q online || service postgresql start >/dev/null

for i in $(seq 1 30); do
    redis-cli ping >/dev/null 2>&1 && mysqladmin ping >/dev/null 2>&1 && pg_isready -q -h localhost && break
    sleep 1
done

mysql -e "CREATE DATABASE IF NOT EXISTS spider;
          CREATE USER IF NOT EXISTS 'spider'@'localhost' IDENTIFIED BY 'spider';
          CREATE USER IF NOT EXISTS 'spider'@'%' IDENTIFIED BY 'spider';
          GRANT ALL ON spider.* TO 'spider'@'localhost';
          GRANT ALL ON spider.* TO 'spider'@'%';"

su postgres -c "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname='spider'\"" | grep -q 1 \
    || su postgres -c "psql -qc \"CREATE USER spider PASSWORD 'spider'\""
su postgres -c "psql -tAc \"SELECT 1 FROM pg_database WHERE datname='spider'\"" | grep -q 1 \
    || su postgres -c "createdb -O spider spider"
echo "services ready: redis, mariadb, postgresql"
